/*
 * Loads one company's resume and hands it to the view. start shows the progress bar and enqueues
 * the request through the host BaseActivity. resumeCallback hides the bar, then either toasts the
 * server message or stores the reply in mBean. On success it pushes the picture beans, the titles,
 * contents and pic URLs split out of them, the video and the 720 path to the view. The assembling
 * methods read mBean, so they work only after a successful reply.
 */
package com.garverix.android.ywmj.client.function.introduction.company;

import android.content.Context;

import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.data.bean.CompanyResumeBean;
import com.garverix.android.ywmj.client.utils.base.activity.BaseActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyResumePresenter implements CompanyResumeContract.Presenter {
    private CompanyResumeContract.View view;
    /**
     * Must be a BaseActivity, because start casts it to enqueue the call.
     */
    private Context context;
    private int mCompanyId;
    private CompanyResumeBean mBean;

    public CompanyResumePresenter(CompanyResumeContract.View view, Context context, int companyId) {
        this.view = view;
        this.context = context;
        mCompanyId = companyId;
        // Registers itself with the view during construction.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // The bar stays up until one of resumeCallback's methods dismisses it.
        view.showProgressBar();
        ((BaseActivity) context).enqueue(MyApp.getApiService().getCompanyResume(mCompanyId), resumeCallback);
    }

    @Override
    public void assemblingPics(ArrayList<String> pics) {
        // Appends, so pass an empty list; two pictures add two URLs, in list order.
        for (CompanyResumeBean.PicsBean bean : mBean.getPics()) {
            pics.add(bean.getPic());
        }
    }

    @Override
    public void assemblingContents(ArrayList<String> contents) {
        for (CompanyResumeBean.PicsBean bean : mBean.getPics()) {
            contents.add(bean.getContent());
        }
    }

    @Override
    public void assemblingTitles(ArrayList<String> titles) {
        for (CompanyResumeBean.PicsBean bean : mBean.getPics()) {
            titles.add(bean.getTitle());
        }
    }

    /**
     * Built with the presenter. MyApp's executor runs its methods on the main thread, so they call
     * the view directly.
     */
    Callback<BaseBean<CompanyResumeBean>> resumeCallback = new Callback<BaseBean<CompanyResumeBean>>() {
        @Override
        public void onResponse(Call<BaseBean<CompanyResumeBean>> call, Response<BaseBean<CompanyResumeBean>> response) {
            // Dismissed first, so the bar goes away whichever branch follows.
            view.dismissProgressBar();
            // Non-2xx statuses never get here, because MyApp's interceptor sends them to
            // onFailure.
            if (response.body().getSucc()) {
                mBean = response.body().getData();
                // The list is bound from the beans; the string lists built next are only stored by
                // the view.
                view.showPicList(mBean.getPics());
                ArrayList<String> pics = new ArrayList<>();
                assemblingPics(pics);
                view.initPics(pics);
                ArrayList<String> contents = new ArrayList<>();
                assemblingContents(contents);
                view.initContents(contents);
                ArrayList<String> titles = new ArrayList<>();
                assemblingTitles(titles);
                view.initTitles(titles);
                view.initVideoBean(mBean.getVideo());
                // The cover is the preview image, while the video's path is what a tap opens.
                view.showVideoPreview(mBean.getVideo().getCover());
                view.initPathOf720(mBean.getPathOf720());
                view.show720Preview(mBean.getPathOf720());
            } else {
                view.showFailMessage(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<CompanyResumeBean>> call, Throwable t) {
            view.dismissProgressBar();
            // Network errors, HTTP error statuses and unparseable bodies all end up here.
            view.showNetConnectError();
        }
    };
}

/*
 * Fetches company introduction data and pages of the company's other cases through the app's API
 * service, then pushes the results into the view. start shows the title and a progress bar and
 * requests the header data. loadOtherCase requests one page of ten cases. Both requests are
 * enqueued through the context, which must be a BaseActivity, and are answered by the two callback
 * fields. Those callbacks report server failure messages and network errors to the view.
 */
package com.garverix.android.ywmj.client.function.introduction.company;

import android.content.Context;

import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.data.bean.CaseBean;
import com.garverix.android.ywmj.client.data.bean.CompanyIntriductionBean;
import com.garverix.android.ywmj.client.utils.base.activity.BaseActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyIntriductionPresenter implements CompanyIntriductionContract.Presenter {

    private CompanyIntriductionContract.View mView;
    private Context context;
    private int otherCaseCount = 0;
    private int companyId;
    private int caseId;

    /**
     * Registers itself with the view through setPresenter, so the view holds this presenter before
     * start is called.
     */
    public CompanyIntriductionPresenter(CompanyIntriductionContract.View view, Context context, int companyId, int caseId) {
        mView = view;
        this.context = context;
        this.companyId = companyId;
        this.caseId = caseId;
        mView.setPresenter(this);
    }

    @Override
    public void loadOtherCase(int page_num) {
        // The company and case IDs from the constructor go with the page number and a fixed page
        // size of 10.
        Call<BaseBean<List<CaseBean>>> call = MyApp.getApiService().getCompanyOtherCaseData(companyId, caseId, page_num, 10);
        ((BaseActivity) context).enqueue(call, caseListCallback);
    }

    @Override
    public void start() {
        mView.setTitle();
        mView.showProgressBar();
        Call<BaseBean<CompanyIntriductionBean>> call = MyApp.getApiService()
                .getCompanyIntroductionData(companyId, caseId);
        ((BaseActivity) context).enqueue(call, companyDataCallback);
    }

    /**
     * The progress bar shown in start is dismissed on both success and failure. When the body
     * reports success, each header field is sent to the view, including the other-case count,
     * which can turn off load-more.
     */
    Callback<BaseBean<CompanyIntriductionBean>> companyDataCallback = new Callback<BaseBean<CompanyIntriductionBean>>() {
        @Override
        public void onResponse(Call<BaseBean<CompanyIntriductionBean>> call, Response<BaseBean<CompanyIntriductionBean>> response) {
            mView.dismissProgressBar();
            if (response.body().getSucc()) {
                CompanyIntriductionBean bean = response.body().getData();
                mView.showCompanyPortrait(bean.getLogo());
                mView.showCompanyName(bean.getName());
                mView.showDescribe(bean.getResume());
                mView.showCompanyPic(bean.getCover());
                mView.showOtherCaseCount(bean.getOtherCasesCount());
                mView.showHasResume(bean.isHasPresent());
            } else {
                mView.showFailMessage(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<CompanyIntriductionBean>> call, Throwable t) {
            mView.dismissProgressBar();
            mView.showNetConnectError();
        }
    };

    /**
     * Unlike the header callback, this one shows no progress bar. A failed page calls
     * showOtherCaseFail, so the fragment can step its page counter back before the message or
     * network error is shown.
     */
    Callback<BaseBean<List<CaseBean>>> caseListCallback = new Callback<BaseBean<List<CaseBean>>>() {
        @Override
        public void onResponse(Call<BaseBean<List<CaseBean>>> call, Response<BaseBean<List<CaseBean>>> response) {
            if (response.body().getSucc()) {
                List<CaseBean> list = response.body().getData();
                mView.showOtherCase(list);
            } else {
                mView.showOtherCaseFail();
                mView.showFailMessage(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<List<CaseBean>>> call, Throwable t) {
            mView.showOtherCaseFail();
            mView.showNetConnectError();
        }
    };

}

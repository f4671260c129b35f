/*
 * Loads a case's detail information and spreads it across the view's sections. start() shows
 * progress and sends the request through the hosting BaseActivity's enqueue method.
 * detailInfoCallback then dismisses the progress and fills the cost, brand, process and picture
 * sections, or reports a failure message or network error.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.infomation;

import android.content.Context;

import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.data.bean.DetailInfoBean;
import com.garverix.android.ywmj.client.utils.base.activity.BaseActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailInfomationPresenter implements DetailInfomationContract.Presenter {
    private DetailInfomationContract.View view;
    /**
     * Must be a BaseActivity, because start casts it in order to send the request through that
     * activity's enqueue.
     */
    private Context context;
    private int mCaseId;

    public DetailInfomationPresenter(DetailInfomationContract.View view, Context context, int caseId) {
        this.view = view;
        this.context = context;
        mCaseId = caseId;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Both callback paths dismiss this progress bar first, so it is hidden on success, on a
        // server failure and on a network failure.
        view.showProgressBar();
        ((BaseActivity) context).enqueue(MyApp.getApiService().getDetailInfo(mCaseId), detailInfoCallback);
    }

    Callback<BaseBean<DetailInfoBean>> detailInfoCallback = new Callback<BaseBean<DetailInfoBean>>() {
        @Override
        public void onResponse(Call<BaseBean<DetailInfoBean>> call, Response<BaseBean<DetailInfoBean>> response) {
            view.dismissProgressBar();
            if (response.body().getSucc()) {
                DetailInfoBean bean = response.body().getData();
                List<DetailInfoBean.CostsBean> costs = bean.getCosts();
                // A null or empty cost list hides the cost section instead of reading a last entry
                // that does not exist. For three entries whose last cost is 35, the total shown is
                // "35万元".
                if (costs == null || costs.isEmpty()) {
                    view.hideCostLayout();
                } else {
                    // The last entry is the total; showCost drops it, so it is read first.
                    view.showAllCost(costs.get(costs.size() - 1).getCost() + "万元");
                    view.showCost(costs);
                }
                // Brands, processes and pictures are shown whether or not the case has costs.
                view.showBranch(bean.getBrands());
                view.showProcess(bean.getProcesses());
                view.showPic(bean.getPics());
            } else {
                view.showFailMessage(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<DetailInfoBean>> call, Throwable t) {
            view.dismissProgressBar();
            view.showNetConnectError();
        }
    };
}

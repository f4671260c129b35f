/*
 * Loads one brand's detail within a case and pushes it to the BrandContract view. The constructor
 * registers itself with the view. start shows a progress bar and enqueues the Retrofit request.
 * The shared callback hides the bar on every outcome, then sets the title and brand list on
 * success, shows the server message on an unsuccessful reply, or reports a network error when the
 * call itself fails.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.brand;

import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.data.bean.BrandDetailBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandPresenter implements BrandContract.Presenter {
    private BrandContract.View view;
    private int mCaseId;
    private int mBrandId;

    public BrandPresenter(BrandContract.View view, int caseId, int brandId) {
        this.view = view;
        mCaseId = caseId;
        mBrandId = brandId;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showProgressBar();
        MyApp.getApiService().getBrandDetailData(mBrandId, mCaseId).enqueue(brandDetailCallback);
    }


    Callback<BaseBean<BrandDetailBean>> brandDetailCallback = new Callback<BaseBean<BrandDetailBean>>() {
        @Override
        public void onResponse(Call<BaseBean<BrandDetailBean>> call, Response<BaseBean<BrandDetailBean>> response) {
            view.dismissProgressBar();
            // The succ flag in the response envelope decides between rendering the data and
            // showing the server's message.
            if (response.body().getSucc()) {
                BrandDetailBean bean = response.body().getData();
                // The title is the brand name with "品牌" appended.
                view.setTitle(bean.getName() + "品牌");
                view.showBrandList(bean.getBrands());

            } else {
                view.showFailMsg(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<BrandDetailBean>> call, Throwable t) {
            view.dismissProgressBar();
            view.showNetConnectError();
        }
    };


}

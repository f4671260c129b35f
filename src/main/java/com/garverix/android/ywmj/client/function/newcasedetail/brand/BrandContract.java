/*
 * Pairs a presenter, which adds nothing beyond BasePresenter, with a view that receives the brand
 * list, a failure message or the screen title.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.brand;

import com.garverix.android.ywmj.client.BasePresenter;
import com.garverix.android.ywmj.client.BaseView;
import com.garverix.android.ywmj.client.data.bean.BrandBean;

import java.util.List;

public interface BrandContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {
        void showBrandList(List<BrandBean> brands);

        void showFailMsg(String msg);

        void setTitle(String title);
    }
}

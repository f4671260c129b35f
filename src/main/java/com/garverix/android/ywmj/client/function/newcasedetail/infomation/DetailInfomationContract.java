/*
 * Pairs a presenter, which adds nothing beyond BasePresenter, with the case-information view. That
 * view receives the total cost text, the cost entries, three brand-bean lists for the brand,
 * process and picture grids, failure messages, and a request to hide the cost section.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.infomation;

import com.garverix.android.ywmj.client.BasePresenter;
import com.garverix.android.ywmj.client.BaseView;
import com.garverix.android.ywmj.client.data.bean.DetailInfoBean;

import java.util.List;

public interface DetailInfomationContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {
        void showFailMessage(String msg);

        void showAllCost(String totalCost);

        void showCost(List<DetailInfoBean.CostsBean> costs);

        void showBranch(List<DetailInfoBean.BrandsBean> brands);

        void showProcess(List<DetailInfoBean.BrandsBean> brands);

        void showPic(List<DetailInfoBean.BrandsBean> brands);

        void hideCostLayout();
    }
}

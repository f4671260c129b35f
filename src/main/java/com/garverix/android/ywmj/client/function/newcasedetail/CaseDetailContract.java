/*
 * Pairs the operations the case detail screen asks of its presenter with the callbacks the
 * presenter reports back through. BaseView adds setPresenter and the progress and network-error
 * methods.
 */
package com.garverix.android.ywmj.client.function.newcasedetail;

import com.garverix.android.ywmj.client.BasePresenter;
import com.garverix.android.ywmj.client.BaseView;
import com.garverix.android.ywmj.client.data.bean.CaseDetailBannerBean;

import java.util.List;

public interface CaseDetailContract {
    interface Presenter extends BasePresenter{
        void getShareData();
        void launchShareSDK();
        void collect();
        void cancelCollect();
        void connectTeam();
    }

    interface View extends BaseView<Presenter>{
        void showIsCollected(boolean isCollect);
        /**
         * chatId is null when hasChat is false.
         */
        void showHasChat(boolean hasChat,String chatId);
        void showLoadDataFail(String msg);

        void initPhaseData(List<CaseDetailBannerBean.PhasesBean> list);
    }
}

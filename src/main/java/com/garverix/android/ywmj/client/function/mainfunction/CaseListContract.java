/*
 * Contract between the case list screen and its presenter. The presenter loads the filter options
 * and pages of cases. The view receives the three option lists, each page with its number, and
 * server failure messages.
 */
package com.garverix.android.ywmj.client.function.mainfunction;

import com.garverix.android.ywmj.client.BasePresenter;
import com.garverix.android.ywmj.client.BaseView;
import com.garverix.android.ywmj.client.data.bean.CaseBean;
import com.garverix.android.ywmj.client.data.bean.CaseTypeEnum;

import java.util.List;

public interface CaseListContract {
    interface Presenter extends BasePresenter {
        /**
         * The ids are CaseTypeEnum ids, where 0 is the all option, and pageNum counts from 1.
         */
        void loadCaseList(int styleId, int houseTypeId, int costId, String orderBy, int pageNum);
    }

    interface View extends BaseView<Presenter> {
        void showNavOptions(List<CaseTypeEnum> styles, List<CaseTypeEnum> houseTypes, List<CaseTypeEnum> costs);

        /**
         * pageNum lets the view tell a fresh query (1) from a further page.
         */
        void showCaseList(List<CaseBean> list, int pageNum);

        void showFailMessage(String msg);
    }
}

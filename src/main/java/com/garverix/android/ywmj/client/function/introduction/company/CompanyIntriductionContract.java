/*
 * Declares the presenter and view roles for the company introduction screen. The presenter loads
 * pages of other cases, and the view shows the company header, the case list, its count and
 * failures.
 */
package com.garverix.android.ywmj.client.function.introduction.company;

import com.garverix.android.ywmj.client.BasePresenter;
import com.garverix.android.ywmj.client.BaseView;
import com.garverix.android.ywmj.client.data.bean.CaseBean;

import java.util.List;

public interface CompanyIntriductionContract {

    interface Presenter extends BasePresenter {
        /**
         * Takes the page number to fetch, and the fragment starts its counter at 1.
         */
        void loadOtherCase(int page_num);
    }

    interface View extends BaseView<Presenter> {
        // 顶部
         void setTitle();

        // 公司头像
        void showCompanyPortrait(String path);

        // 公司名称
        void showCompanyName(String name);

        // 公司简历
        void showDescribe(String desc);

        // 公司秀片
        void showCompanyPic(String path);

        //列表
        void showOtherCase(List<CaseBean> caseList);

        // 列表这一页加载失败
        void showOtherCaseFail();

        // 其他案例数量
        void showOtherCaseCount(int otherCasesCount);

        // 展示小秀片条目
        void showHasResume(boolean hasResume);

        /**
         * Receives the server's message when a response body reports failure.
         */
        void showFailMessage(String failMessage);

    }
}

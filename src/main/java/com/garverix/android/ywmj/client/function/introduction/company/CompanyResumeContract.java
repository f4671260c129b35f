/*
 * Declares the company resume screen's roles. The presenter assembles picture, content and title
 * lists. The view receives string lists, a video bean, a path720 value, a picture list, previews
 * and failure messages.
 */
package com.garverix.android.ywmj.client.function.introduction.company;

import com.garverix.android.ywmj.client.BasePresenter;
import com.garverix.android.ywmj.client.BaseView;
import com.garverix.android.ywmj.client.data.bean.CompanyResumeBean;
import com.garverix.android.ywmj.client.data.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public interface CompanyResumeContract {
    interface Presenter extends BasePresenter {
        void assemblingPics(ArrayList<String> pics);

        void assemblingContents(ArrayList<String> contents);

        void assemblingTitles(ArrayList<String> titles);
    }

    interface View extends BaseView<Presenter> {
        void initTitles(ArrayList<String> titles);

        void initContents(ArrayList<String> contents);

        void initPics(ArrayList<String> pics);

        void initVideoBean(VideoBean videoBean);

        void initPathOf720(String path720);

        /**
         * Takes the nested picture type of CompanyResumeBean rather than plain strings.
         */
        void showPicList(List<CompanyResumeBean.PicsBean> pics);

        void show720Preview(String pathOf720);

        void showVideoPreview(String path);

        void showFailMessage(String message);
    }
}

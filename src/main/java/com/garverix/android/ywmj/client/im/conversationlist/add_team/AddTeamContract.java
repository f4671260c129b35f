/*
 * Declares the presenter and view roles of the add-team screen. The view forwards a confirmed team
 * type and group position to the presenter's addTeam, and the presenter answers through
 * showAddTeamSuccess with that same position, or through showFailMsg.
 */
package com.garverix.android.ywmj.client.im.conversationlist.add_team;

import com.garverix.android.ywmj.client.BasePresenter;
import com.garverix.android.ywmj.client.BaseView;
import com.garverix.android.ywmj.client.data.bean.TeamListItemBean;

import java.util.List;

public class AddTeamContract {
    interface  Presenter extends BasePresenter {
        void addTeam(String teamType, int groupPosition);
    }

    interface View extends BaseView<Presenter> {
        void showFailMsg(String message);

        void showTeamList(List<TeamListItemBean> data);

        void showAddDialog(String teamType, OnAddConfrimListener addConfrimListener);

        interface OnAddConfrimListener {
            void confirm(String teamType);
        }

        void showAddTeamSuccess(int groupPosition);
    }
}

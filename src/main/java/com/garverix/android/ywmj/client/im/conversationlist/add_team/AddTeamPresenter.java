/*
 * Loads a session's team list and adds a team to the session through the app's API service,
 * reporting results to the view. start requests the list and addTeam posts the chosen type, and
 * both show the progress bar first. Each callback hides the bar before reporting success, the
 * server's failure message or a network error. Calls are enqueued through the context cast to
 * BaseActivity, so the context passed in must be one.
 */
package com.garverix.android.ywmj.client.im.conversationlist.add_team;

import android.content.Context;

import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.data.bean.TeamListItemBean;
import com.garverix.android.ywmj.client.utils.base.activity.BaseActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTeamPresenter implements AddTeamContract.Presenter {
    private AddTeamContract.View mView;
    private String mSessionId;
    private Context context;

    public AddTeamPresenter(AddTeamContract.View mView, String mSessionId, Context context) {
        this.mView = mView;
        this.mSessionId = mSessionId;
        this.context = context;
    }

    /**
     * Holds the position from the latest addTeam call, for addTeamCallback to report on success.
     */
    private int groupPosition;
    @Override
    public void addTeam(String teamType, int groupPosition) {
        this.groupPosition = groupPosition;
        mView.showProgressBar();
        ((BaseActivity) context).enqueue(MyApp.getApiService().addTeam(mSessionId, teamType), addTeamCallback);
    }

    @Override
    public void start() {
        mView.showProgressBar();
        ((BaseActivity) context).enqueue(MyApp.getApiService().getTeamListData(mSessionId), getTeamListCallback);
    }

    Callback<BaseBean> addTeamCallback = new Callback<BaseBean>() {
        @Override
        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
            mView.dismissProgressBar();
            // getSucc decides between marking the group added and showing the server's message;
            // network or transport errors go to onFailure instead.
            if (response.body().getSucc()) {
                mView.showAddTeamSuccess(groupPosition);
            } else {
                mView.showFailMsg(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean> call, Throwable t) {
            mView.dismissProgressBar();
            mView.showNetConnectError();
        }
    };

    Callback<BaseBean<List<TeamListItemBean>>> getTeamListCallback = new Callback<BaseBean<List<TeamListItemBean>>>() {
        @Override
        public void onResponse(Call<BaseBean<List<TeamListItemBean>>> call, Response<BaseBean<List<TeamListItemBean>>> response) {
            mView.dismissProgressBar();
            if (response.body().getSucc()) {
                // The data list goes straight to the view, which builds a new adapter from it.
                mView.showTeamList(response.body().getData());
            } else {
                mView.showFailMsg(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<List<TeamListItemBean>>> call, Throwable t) {
            mView.dismissProgressBar();
            mView.showNetConnectError();
        }
    };
}

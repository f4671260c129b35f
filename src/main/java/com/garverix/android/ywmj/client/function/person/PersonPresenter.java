/*
 * Keeps the signed-in state for the person tab. start() reads the stored user through UserManager
 * and shows either that user or the signed-out form. login sends the phone number; on success the
 * returned user is saved to preferences before it is shown. logout clears the stored user, signs
 * out of RongIM and shows the signed-out form without any server request.
 */
package com.garverix.android.ywmj.client.function.person;

import android.content.Context;

import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.data.bean.UserBean;
import com.garverix.android.ywmj.client.utils.UserManager;

import io.rong.imkit.RongIM;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonPresenter implements PersonContract.Presenter {
    private PersonContract.View mView;
    /**
     * Used to reach the preferences kept by UserManager.
     */
    private Context context;

    public PersonPresenter(Context context, PersonContract.View view) {
        this.context = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // null means no user is stored, which start treats as signed out.
        UserBean user = UserManager.getUser(context);
        if (user != null) {
            mView.showUser(user);
        } else {
            mView.showSignedOut();
        }
    }

    @Override
    public void login(String phone) {
        // Both loginCallback paths dismiss this progress bar first.
        mView.showProgressBar();
        MyApp.getApiService().login(phone).enqueue(loginCallback);
    }

    @Override
    public void logout() {
        // Logout is purely local: preferences are cleared first, then the RongIM session, then the
        // view.
        UserManager.clearUser(context);
        RongIM.getInstance().logout();
        mView.showSignedOut();
    }

    Callback<BaseBean<UserBean>> loginCallback = new Callback<BaseBean<UserBean>>() {
        @Override
        public void onResponse(Call<BaseBean<UserBean>> call, Response<BaseBean<UserBean>> response) {
            mView.dismissProgressBar();
            if (response.body().getSucc()) {
                UserBean user = response.body().getData();
                // Saved before it is shown, so a later start(), such as one after the view is
                // re-created, finds the same user.
                UserManager.saveUser(context, user);
                mView.showUser(user);
            } else {
                mView.showFailMessage(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<UserBean>> call, Throwable t) {
            mView.dismissProgressBar();
            mView.showNetConnectError();
        }
    };
}

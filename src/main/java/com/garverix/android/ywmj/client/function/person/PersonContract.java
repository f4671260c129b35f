package com.garverix.android.ywmj.client.function.person;

import com.garverix.android.ywmj.client.BasePresenter;
import com.garverix.android.ywmj.client.BaseView;
import com.garverix.android.ywmj.client.data.bean.UserBean;

/**
 * The "我的" tab: sign in with a phone number, show the signed-in user, sign out.
 */
public interface PersonContract {
    interface Presenter extends BasePresenter {
        void login(String phone);

        void logout();
    }

    interface View extends BaseView<Presenter> {
        void showUser(UserBean user);

        void showSignedOut();

        void showFailMessage(String message);
    }
}

package com.garverix.android.ywmj.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garverix.android.ywmj.client.data.bean.UserBean;
import com.rx.android.jamspeedlibrary.utils.T;

/**
 * Keeps the signed-in user in SharedPreferences.
 */
public class UserManager {
    private static final String PREFS = "user";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveUser(Context context, UserBean user) {
        prefs(context).edit().putInt("userId", user.getUserId()).putString("name", user.getName())
                .putString("headImage", user.getHeadImage()).apply();
    }

    /**
     * @return the signed-in user, or null when nobody is signed in
     */
    public static UserBean getUser(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("userId")) {
            return null;
        }
        return new UserBean(prefs.getInt("userId", 0), prefs.getString("name", ""),
                prefs.getString("headImage", ""));
    }

    public static void clearUser(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * True when a user is signed in; otherwise asks the user to sign in first.
     */
    public static boolean userPrecondition(Context context) {
        if (getUser(context) != null) {
            return true;
        }
        T.showShort(context, "请先登录");
        return false;
    }
}

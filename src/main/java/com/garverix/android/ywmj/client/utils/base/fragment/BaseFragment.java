/*
 * Fragment base that keeps its host as an Activity from onAttach and forwards the error toast and
 * progress dialog calls to it. The host must therefore be a BaseActivity, and the fragment must be
 * attached before these calls are made.
 */
package com.garverix.android.ywmj.client.utils.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.garverix.android.ywmj.client.utils.base.activity.BaseActivity;

public class BaseFragment extends Fragment {
    protected Activity context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    public void showBaseNetConnectError() {
        ((BaseActivity) context).showBaseNetConnectError();
    }

    public void showBaseProgressDialog() {
        ((BaseActivity) context).showBaseProgressDialog();
    }

    public void dismissBaseProgressDialog() {
        ((BaseActivity) context).dismissBaseProgressDialog();
    }
}

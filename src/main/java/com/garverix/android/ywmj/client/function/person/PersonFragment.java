/*
 * Switches between a sign-in form and the signed-in user's name and portrait. onViewCreated binds
 * the views, sends both buttons to one click handler, and starts the presenter, which chooses the
 * first state. Login and logout clicks go to the presenter. The presenter answers through
 * showUser, showSignedOut and the message methods, each of which flips the two layouts or shows a
 * toast.
 */
package com.garverix.android.ywmj.client.function.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rx.android.jamspeedlibrary.utils.T;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.UserBean;
import com.garverix.android.ywmj.client.utils.base.fragment.BaseFragment;
import com.garverix.android.ywmj.client.utils.net.GlideUtils;

public class PersonFragment extends BaseFragment implements PersonContract.View, View.OnClickListener {
    private PersonContract.Presenter mPresenter;
    /**
     * Exactly one of layoutLogin and layoutUser is visible once start has run, because showUser
     * and showSignedOut each set both.
     */
    private View layoutLogin;
    private View layoutUser;
    private EditText etPhone;
    private ImageView ivPortrait;
    private TextView tvName;

    /**
     * Takes no arguments; the presenter arrives through setPresenter or is created in
     * onViewCreated.
     */
    public static PersonFragment newInstance() {
        return new PersonFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.person_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutLogin = view.findViewById(R.id.layout_login);
        layoutUser = view.findViewById(R.id.layout_user);
        etPhone = view.findViewById(R.id.et_phone);
        ivPortrait = view.findViewById(R.id.iv_portrait);
        tvName = view.findViewById(R.id.tv_name);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        view.findViewById(R.id.btn_logout).setOnClickListener(this);
        if (mPresenter == null) {
            // A fragment restored by the FragmentManager gets no presenter from MainActivity.
            mPresenter = new PersonPresenter(context, this);
        }
        // Runs on every view creation, so the visible layout is chosen again from the stored user
        // whenever the view comes back.
        mPresenter.start();
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, and any id other than btn_logout is treated as a
        // login.
        if (v.getId() == R.id.btn_logout) {
            mPresenter.logout();
            return;
        }
        // The input is trimmed so an all-space entry counts as empty: "  " becomes "" and triggers
        // the prompt instead of a request.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.showShort(context, "请输入手机号");
        } else {
            // Beyond being non-empty, the phone number is not checked here; the server's answer
            // decides the outcome.
            mPresenter.login(phone);
        }
    }

    @Override
    public void showUser(UserBean user) {
        layoutLogin.setVisibility(View.GONE);
        layoutUser.setVisibility(View.VISIBLE);
        tvName.setText(user.getName());
        GlideUtils.loadCirclePortraitImage(context, ivPortrait, user.getHeadImage());
    }

    @Override
    public void showSignedOut() {
        layoutUser.setVisibility(View.GONE);
        layoutLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFailMessage(String message) {
        T.showShort(context, message);
    }

    @Override
    public void setPresenter(PersonContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showNetConnectError() {
        showBaseNetConnectError();
    }

    @Override
    public void showProgressBar() {
        showBaseProgressDialog();
    }

    @Override
    public void dismissProgressBar() {
        dismissBaseProgressDialog();
    }
}

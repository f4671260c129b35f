/*
 * Shows one team member's profile for a given case and phase. The arguments carry the user, case
 * and phase ids. onViewCreated shows the progress dialog and enqueues the introduction request
 * through the host BaseActivity. memberCallback hides the dialog and then fills the portrait,
 * name, job and resume views. It toasts the server's message when succ is false, or shows the
 * shared network error on failure.
 */
package com.garverix.android.ywmj.client.function.introduction.employee;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.data.bean.TeamListItemBean;
import com.garverix.android.ywmj.client.utils.base.activity.BaseActivity;
import com.garverix.android.ywmj.client.utils.base.fragment.BaseFragment;
import com.garverix.android.ywmj.client.utils.net.GlideUtils;
import com.rx.android.jamspeedlibrary.utils.T;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One team member's portrait, name, job and resume.
 */
public class EmployeeIntroductionFragment extends BaseFragment {
    /**
     * Bound in onCreateView, before the request starts in onViewCreated, so the callback always
     * finds them set.
     */
    private ImageView ivPortrait;
    private TextView tvName;
    private TextView tvJob;
    private TextView tvResume;

    /**
     * All three ids are sent unchanged as the request's parameters.
     */
    public static EmployeeIntroductionFragment newInstance(int userId, int caseId, int phaseId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_USER_ID", userId);
        bundle.putInt("KEY_CASE_ID", caseId);
        bundle.putInt("KEY_PHASE_ID", phaseId);
        EmployeeIntroductionFragment fragment = new EmployeeIntroductionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.employee_introduction_frag, container, false);
        ((TextView) view.findViewById(R.id.topTitle)).setText("成员介绍");
        view.findViewById(R.id.topLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity and runs its exit transition.
                ActivityCompat.finishAfterTransition(context);
            }
        });
        ivPortrait = view.findViewById(R.id.iv_portrait);
        tvName = view.findViewById(R.id.tv_name);
        tvJob = view.findViewById(R.id.tv_job);
        tvResume = view.findViewById(R.id.tv_resume);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Dismissed in both callback methods, so every finished request hides it; the next call
        // casts the host to BaseActivity to run the request.
        showBaseProgressDialog();
        ((BaseActivity) context).enqueue(MyApp.getApiService().getEmployeeIntroduction(bundle.getInt("KEY_USER_ID"),
                bundle.getInt("KEY_CASE_ID"), bundle.getInt("KEY_PHASE_ID")), memberCallback);
    }

    /**
     * Created with the fragment. MyApp's executor runs its methods on the main thread, which lets
     * them set views directly.
     */
    Callback<BaseBean<TeamListItemBean.MembersBean>> memberCallback = new Callback<BaseBean<TeamListItemBean.MembersBean>>() {
        @Override
        public void onResponse(Call<BaseBean<TeamListItemBean.MembersBean>> call, Response<BaseBean<TeamListItemBean.MembersBean>> response) {
            dismissBaseProgressDialog();
            // HTTP error statuses are routed to onFailure by MyApp and never reach this check.
            if (response.body().getSucc()) {
                TeamListItemBean.MembersBean member = response.body().getData();
                // The head image is loaded into the portrait view as a circle.
                GlideUtils.loadCirclePortraitImage(context, ivPortrait, member.getHeadImage());
                tvName.setText(member.getName());
                tvJob.setText(member.getUserDetailTypeDesc());
                tvResume.setText(member.getResume());
            } else {
                // The server's reason for succ false, shown as a short toast.
                T.showShort(context, response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<TeamListItemBean.MembersBean>> call, Throwable t) {
            dismissBaseProgressDialog();
            showBaseNetConnectError();
        }
    };
}

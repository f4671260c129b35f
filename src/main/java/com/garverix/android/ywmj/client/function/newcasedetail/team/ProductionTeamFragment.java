/*
 * Lists a case's production teams, each with its members, in a ListView built in code.
 * onCreateView reads the case id and requests the teams. teamCallback passes them to showTeams,
 * which sets an adapter binding each team row. The team-type label opens the company introduction,
 * and member rows, inflated into ll_members on every bind, open that member's introduction with
 * the team type. Both clicks send mCaseId to IntroductionActivity.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.team;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rx.android.jamspeedlibrary.utils.T;
import com.rx.android.jamspeedlibrary.utils.adapter.CommonAdapter;
import com.rx.android.jamspeedlibrary.utils.adapter.ViewHolder;
import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.data.bean.TeamListItemBean;
import com.garverix.android.ywmj.client.function.introduction.IntroductionActivity;
import com.garverix.android.ywmj.client.utils.base.fragment.BaseFragment;
import com.garverix.android.ywmj.client.utils.net.GlideUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 案例详情 - 原创团队: each team's phase with its members under it. A team opens its company, a
 * member his introduction.
 */
public class ProductionTeamFragment extends BaseFragment {
    private ListView mListView;
    /**
     * Read once in onCreateView; both click handlers pass it to IntroductionActivity.
     */
    private int mCaseId;

    public static ProductionTeamFragment newInstance(int caseId) {
        Bundle args = new Bundle();
        args.putInt("KEY_CASE_ID", caseId);
        ProductionTeamFragment fragment = new ProductionTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mCaseId = getArguments().getInt("KEY_CASE_ID");
        mListView = new ListView(context);
        MyApp.getApiService().getCaseTeam(mCaseId).enqueue(teamCallback);
        return mListView;
    }

    private void showTeams(List<TeamListItemBean> teams) {
        // Each response sets a new adapter, replacing any list shown before.
        mListView.setAdapter(new CommonAdapter<TeamListItemBean>(context, teams, R.layout.item_team) {
            @Override
            public void conver(ViewHolder helper, final TeamListItemBean team, int position) {
                helper.setText(R.id.tv_team_type, team.getTeamTypeDesc());
                helper.getView(R.id.tv_team_type).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the company introduction with the case id and the team's company
                        // id; the last argument is 0.
                        IntroductionActivity.start(context, IntroductionActivity.TYPE.TYPE_COMPANY_INTRODUCTION,
                                mCaseId, team.getCompanyId(), 0);
                    }
                });
                LinearLayout members = helper.getView(R.id.ll_members);
                // ListView reuses row views, so a recycled row still holds the previous team's
                // member rows; clearing first keeps them from piling up.
                members.removeAllViews();
                for (final TeamListItemBean.MembersBean member : team.getMembers()) {
                    // Inflated against members without attaching (false), so layout params come
                    // from the container while addView below does the attaching.
                    View row = LayoutInflater.from(context).inflate(R.layout.item_addteam_child, members, false);
                    GlideUtils.loadCirclePortraitImage(context, row.findViewById(R.id.iv_portrait), member.getHeadImage());
                    ((TextView) row.findViewById(R.id.tv_name)).setText(member.getName());
                    ((TextView) row.findViewById(R.id.tv_job)).setText(member.getUserDetailTypeDesc());
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getTeamType returns a string that is parsed to an int only at click
                            // time, so a value that is not a decimal integer throws
                            // NumberFormatException then.
                            IntroductionActivity.start(context, IntroductionActivity.TYPE.TYPE_EMPLOYEE_INTRODUCTION,
                                    mCaseId, member.getUserId(), Integer.parseInt(team.getTeamType()));
                        }
                    });
                    members.addView(row);
                }
            }
        });
    }

    Callback<BaseBean<List<TeamListItemBean>>> teamCallback = new Callback<BaseBean<List<TeamListItemBean>>>() {
        @Override
        public void onResponse(Call<BaseBean<List<TeamListItemBean>>> call, Response<BaseBean<List<TeamListItemBean>>> response) {
            // A successful response replaces the whole list through showTeams; a failed one only
            // shows the server's message.
            if (response.body().getSucc()) {
                showTeams(response.body().getData());
            } else {
                T.showShort(context, response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<List<TeamListItemBean>>> call, Throwable t) {
            showBaseNetConnectError();
        }
    };
}

/*
 * Shows the team groups of a session as an expandable list and lets the user add one after
 * confirming in a dialog. onViewCreated builds an AddTeamPresenter and starts it, and the loaded
 * list arrives in showTeamList. showTeamList builds the adapter and hooks each group's add button
 * to showAddDialog. Confirming the dialog calls the presenter's addTeam, whose success comes back
 * to showAddTeamSuccess and marks that group as added in the adapter.
 */
package com.garverix.android.ywmj.client.im.conversationlist.add_team;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.android.jamspeedlibrary.utils.T;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.TeamListItemBean;
import com.garverix.android.ywmj.client.utils.base.fragment.BaseFragment;

import java.util.List;

public class AddTeamFragment extends BaseFragment implements AddTeamContract.View {
    private int mSessionId;
    private AddTeamContract.Presenter mPresenter;
    @Bind(R.id.listTeam)
    ExpandableListView listTeam;
    private AddTeamListAdapter mAdapter;
    @Bind(R.id.topTitle)
    TextView topTitle;

    /**
     * The session id travels in the arguments bundle under the same key the activity uses, so it
     * survives fragment recreation.
     */
    public static AddTeamFragment newInstance(int mSessionId){
        Bundle args = new Bundle();
        args.putInt("KEY_SESSION_ID", mSessionId);
        AddTeamFragment fragment = new AddTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addteam_frag, container, false);
        // Binding must happen here, before onViewCreated writes to topTitle.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSessionId = getSessionId();
        topTitle.setText("添加成员");
        // The presenter keeps the id as a string for its API calls. It also casts context to
        // BaseActivity to enqueue them, so the host must be one.
        mPresenter = new AddTeamPresenter(this, String.valueOf(mSessionId), context);
        mPresenter.start();
    }

    private int getSessionId() {
        return getArguments().getInt("KEY_SESSION_ID", 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so listTeam and topTitle stay null until the view is created
        // again.
        ButterKnife.unbind(this);
    }

    @Override
    public void showFailMsg(String message) {
        T.showShort(context, message);
    }

    /**
     * Holds the description of the group whose add button was pressed last. showAddDialog reads it
     * for its message, so it must be set before the dialog is built.
     */
    String currentTeamType;
    @Override
    public void showTeamList(List<TeamListItemBean> teamListItemBeanList) {
        mAdapter = new AddTeamListAdapter(teamListItemBeanList, context);
        listTeam.setAdapter(mAdapter);
        //展开列表
        for(int i=0; i<teamListItemBeanList.size(); i++) {
            // With three groups this runs expandGroup(0), (1) and (2), so the members show without
            // tapping any header.
            listTeam.expandGroup(i);
        }

        mAdapter.setAddTeamOperationListener(new AddTeamListAdapter.AddTeamOperationListener() {
            @Override
            public void addTeam(String teamType, final int groupPosition) {
                // The dialog message uses the group's description, while the confirmation passes
                // on teamType, the group's type value; both come from the same group position.
                currentTeamType = mAdapter.getGroup(groupPosition).getTeamTypeDesc();
                showAddDialog(teamType, new OnAddConfrimListener() {
                    @Override
                    public void confirm(String teamType) {
                        Log.d("AddTeamFragment", "====teamType===" + teamType);
                        // groupPosition is captured here so the presenter can report it back to
                        // showAddTeamSuccess.
                        mPresenter.addTeam(teamType, groupPosition);
                    }
                });
            }
        });
    }

    @Override
    public void showAddDialog(final String teamType, final OnAddConfrimListener addConfrimListener) {
        new AlertDialog.Builder(context)
            .setTitle(R.string.dialog_title)
            .setMessage("确定添加"+currentTeamType+"团队吗?")
            .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    addConfrimListener.confirm(teamType);
                }
            })
            .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .show();
    }

    @Override
    public void showAddTeamSuccess(int groupPosition) {
        T.showShort(context, "添加成功");
        // Marks the group as joined locally, which disables its button without reloading the list
        // from the server.
        mAdapter.setAdded(groupPosition);
    }

    @Override
    public void setPresenter(AddTeamContract.Presenter presenter) {
        this.mPresenter = presenter;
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

    @OnClick(R.id.topLeft)
    public void onClick() {
        ActivityCompat.finishAfterTransition(context);
    }
}

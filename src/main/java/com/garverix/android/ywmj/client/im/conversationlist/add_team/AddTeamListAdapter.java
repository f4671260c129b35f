/*
 * Adapts a list of team items to an ExpandableListView, with each item as a group header and its
 * members as the children. Group rows show the team description, and their add button is switched
 * off once the item is joined. Member rows show name, job and a round portrait, and the last
 * member of each group uses a separate bottom layout. A press on an enabled add button goes to the
 * listener the fragment sets, and setAdded flips the joined flag after a successful add and
 * refreshes the list.
 */
package com.garverix.android.ywmj.client.im.conversationlist.add_team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.TeamListItemBean;
import com.garverix.android.ywmj.client.utils.net.GlideUtils;

import java.util.List;

public class AddTeamListAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference, so setAdded changes items in the caller's list.
     */
    private List<TeamListItemBean> mData;
    private Context mContext;
    /**
     * View type ids returned by getChildType. Both values lie inside the range 0 to
     * getChildTypeCount()-1 by which the list view recycles child rows.
     */
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_CHILD_BOTTOM = 2;
    /**
     * Stays null until the fragment sets it, and add presses are dropped while it is null.
     */
    AddTeamOperationListener addTeamOperationListener;

    public void setAddTeamOperationListener(AddTeamOperationListener addTeamOperationListener) {
        this.addTeamOperationListener = addTeamOperationListener;
    }

    public AddTeamListAdapter(List<TeamListItemBean> mData, Context mContext){
        this.mData = mData;
        this.mContext = mContext;
    }
    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each member becomes one child row, so a group with no members shows only its header.
        return mData.get(groupPosition).getMembers().size();
    }

    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // With four members, positions 0 to 2 get TYPE_CHILD and position 3 gets
        // TYPE_CHILD_BOTTOM; a group with a single member shows only the bottom type.
        if (childPosition == mData.get(groupPosition).getMembers().size()-1) {
            return TYPE_CHILD_BOTTOM;
        } else {
            return TYPE_CHILD;
        }
    }

    @Override
    public TeamListItemBean getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getMembers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final TeamListItemBean itemBean = mData.get(groupPosition);
        if (convertView == null) {
            // A new header inflates item_addteam_group and stores its holder in the tag, so
            // recycled headers skip the id lookups.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addteam_group, parent, false);
            GroupViewHolder groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }
        GroupViewHolder groupViewHolder = (GroupViewHolder) convertView.getTag();
        initGroupView(itemBean, groupViewHolder, groupPosition);
        return convertView;
    }

    private void initGroupView(final TeamListItemBean itemBean, GroupViewHolder groupViewHolder, final int groupPosition) {
        // Both the enabled state and the label come from isJoinSession, so a joined group cannot
        // be added again from this button.
        groupViewHolder.btnAddTeam.setEnabled(!itemBean.isJoinSession());
        groupViewHolder.btnAddTeam.setText(itemBean.isJoinSession()?"已添加":"添加");
        groupViewHolder.tvGroupName.setText(itemBean.getTeamTypeDesc());
        // The click listener is replaced on each bind, so a recycled header always reports its
        // current item and position.
        groupViewHolder.btnAddTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addTeamOperationListener != null) {
                    addTeamOperationListener.addTeam(itemBean.getTeamType(), groupPosition);
                }
            }
        });
    }

    public void setAdded(int groupPosition) {
        // Changes the shared item and redraws, which re-runs initGroupView and disables that
        // group's button.
        mData.get(groupPosition).setJoinSession(true);
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The type is computed before the layout is chosen. Because the list recycles per child
        // type, a non-null convertView here already carries the matching holder in its tag.
        int currentItemType = getChildType(groupPosition, childPosition);
        TeamListItemBean.MembersBean membersBean = mData.get(groupPosition).getMembers().get(childPosition);
        switch (currentItemType) {
            case TYPE_CHILD:
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addteam_child, parent, false);
                    ChildViewHolder childViewHolder = new ChildViewHolder(convertView);
                    convertView.setTag(childViewHolder);
                }
                ChildViewHolder childViewHolder = (ChildViewHolder) convertView.getTag();
                initChildView(membersBean, childViewHolder);
                break;
            case TYPE_CHILD_BOTTOM:
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addteam_child_bottom, parent, false);
                    ChildBottomViewHolder childBottomViewHolder = new ChildBottomViewHolder(convertView);
                    convertView.setTag(childBottomViewHolder);
                }
                ChildBottomViewHolder childBottomViewHolder = (ChildBottomViewHolder) convertView.getTag();
                initChildBottomView(membersBean, childBottomViewHolder);
                break;
        }
        return convertView;
    }

    private void initChildBottomView(TeamListItemBean.MembersBean membersBean, ChildBottomViewHolder childBottomViewHolder) {
        childBottomViewHolder.tvName.setText(membersBean.getName());
        childBottomViewHolder.tvJob.setText(membersBean.getUserDetailTypeDesc());
        GlideUtils.loadCirclePortraitImage(mContext, childBottomViewHolder.ivPortrait, membersBean.getHeadImage());
    }

    private void initChildView(TeamListItemBean.MembersBean membersBean, ChildViewHolder childViewHolder) {
        childViewHolder.tvName.setText(membersBean.getName());
        childViewHolder.tvJob.setText(membersBean.getUserDetailTypeDesc());
        GlideUtils.loadCirclePortraitImage(mContext, childViewHolder.ivPortrait, membersBean.getHeadImage());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Member rows take no selection or click events.
        return false;
    }

    /**
     * Holder for member rows other than the last; ButterKnife.bind in the constructor fills its
     * fields.
     */
    static class ChildViewHolder {
        @Bind(R.id.iv_portrait)
        ImageView ivPortrait;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_job)
        TextView tvJob;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the last member row of a group. It has the same fields as ChildViewHolder but
     * binds them from item_addteam_child_bottom.
     */
    static class ChildBottomViewHolder {
        @Bind(R.id.iv_portrait)
        ImageView ivPortrait;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_job)
        TextView tvJob;

        ChildBottomViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for a group header, whose add button is typed as a TextView.
     */
    static class GroupViewHolder {
        @Bind(R.id.tv_groupName)
        TextView tvGroupName;
        @Bind(R.id.btn_addTeam)
        TextView btnAddTeam;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the fragment to open its confirmation dialog for the pressed group.
     */
    public interface AddTeamOperationListener {
        /**
         * teamType is the group's getTeamType value, not its description.
         */
        public void addTeam(String teamType, int groupPosition);
    }
}

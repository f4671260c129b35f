/*
 * Fills a GroupViewHolder's name label and add button from a group header row by id, throwing with
 * the quoted field name when a view is missing or not of the field's type. The button is held as a
 * TextView, so any TextView subclass fits. unbind clears both fields.
 */
package com.garverix.android.ywmj.client.im.conversationlist.add_team;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garverix.android.ywmj.client.R;

public class AddTeamListAdapter$GroupViewHolder$$ViewBinder<T extends AddTeamListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_groupName, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_groupName, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.btn_addTeam, "field 'btnAddTeam'");
    target.btnAddTeam = finder.castView(view, R.id.btn_addTeam, "field 'btnAddTeam'");
  }

  @Override
  public void unbind(T target) {
    target.tvGroupName = null;
    target.btnAddTeam = null;
  }
}

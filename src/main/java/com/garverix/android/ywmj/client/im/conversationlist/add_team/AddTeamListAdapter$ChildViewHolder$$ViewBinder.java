/*
 * Fills a ChildViewHolder's portrait, name and job fields from views found by id in a member row.
 * It throws with the quoted field name when a view is missing or of another type, and unbind
 * clears all three. The ids match those of the bottom-row binder, so either layout can supply
 * them.
 */
package com.garverix.android.ywmj.client.im.conversationlist.add_team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garverix.android.ywmj.client.R;

public class AddTeamListAdapter$ChildViewHolder$$ViewBinder<T extends AddTeamListAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
  }

  @Override
  public void unbind(T target) {
    target.ivPortrait = null;
    target.tvName = null;
    target.tvJob = null;
  }
}

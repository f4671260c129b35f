/*
 * Wires AddTeamFragment's views to its fields. bind looks up the expandable list and the title by
 * id and throws with the quoted field name if a view is missing or of another type. It also routes
 * clicks on the top-left view to onClick through a debouncing listener. unbind clears only the two
 * fields and leaves the click listener on the view.
 */
package com.garverix.android.ywmj.client.im.conversationlist.add_team;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garverix.android.ywmj.client.R;

public class AddTeamFragment$$ViewBinder<T extends AddTeamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listTeam, "field 'listTeam'");
    target.listTeam = finder.castView(view, R.id.listTeam, "field 'listTeam'");
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.topLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listTeam = null;
    target.topTitle = null;
  }
}

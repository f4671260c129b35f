/*
 * Connects CaseDetailActivity's layout views to its fields and sends four views' clicks to its
 * single onClick. bind finds each view by id, casts and stores the ones that have fields, and
 * attaches click listeners; unbind clears the four view fields.
 */
package com.garverix.android.ywmj.client.function.newcasedetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.garverix.android.ywmj.client.R;

public class CaseDetailActivity$$ViewBinder<T extends com.garverix.android.ywmj.client.function.newcasedetail.CaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    view = finder.findRequiredView(source, R.id.tl_title, "field 'tlTitle'");
    target.tlTitle = finder.castView(view, R.id.tl_title, "field 'tlTitle'");
    // topRightSecond is both stored in a field and given a click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.topRight_second, "field 'topRightSecond' and method 'onClick'");
    target.topRightSecond = finder.castView(view, R.id.topRight_second, "field 'topRightSecond'");
    // A DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_connectTeam, "field 'tvConnectTeam'");
    target.tvConnectTeam = finder.castView(view, R.id.tv_connectTeam, "field 'tvConnectTeam'");
    // topLeft, topRight and btnConnectTeam have no fields; they only get click listeners.
    view = finder.findRequiredView(source, R.id.topLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topRight, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConnectTeam, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the four fields; the click listeners stay attached to their views.
    target.vpContent = null;
    target.tlTitle = null;
    target.topRightSecond = null;
    target.tvConnectTeam = null;
  }
}

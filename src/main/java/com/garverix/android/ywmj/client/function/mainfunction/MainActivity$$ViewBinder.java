/*
 * Binds MainActivity's layout views into its package-visible fields, attaches click handling to
 * two of them, and later clears those fields. bind looks up each view by resource id through the
 * Finder, casts it to the field's type and assigns it. unbind sets the same eleven fields back to
 * null. MainActivity calls ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy, so
 * the fields hold views only between those two calls.
 */
package com.garverix.android.ywmj.client.function.mainfunction;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.rx.android.jamspeedlibrary.utils.view.MyGridView;
import com.rx.android.jamspeedlibrary.utils.view.MyListView;
import com.garverix.android.ywmj.client.R;

/**
 * T is bounded by MainActivity so the binder can write that class's fields directly, which is why
 * those fields must not be private.
 */
public class MainActivity$$ViewBinder<T extends com.garverix.android.ywmj.client.function.mainfunction.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the quoted field when the id is absent from the
    // source, so every view listed here must exist in main_act.
    view = finder.findRequiredView(source, R.id.tl_main, "field 'tlMain'");
    // castView converts to the type of the field being assigned; a layout view of an incompatible
    // class fails here with the same field description.
    target.tlMain = finder.castView(view, R.id.tl_main, "field 'tlMain'");
    view = finder.findRequiredView(source, R.id.tv_sliding_title, "field 'tvSlidingTitle'");
    target.tvSlidingTitle = finder.castView(view, R.id.tv_sliding_title, "field 'tvSlidingTitle'");
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'rightDrawer'");
    target.rightDrawer = finder.castView(view, R.id.right_drawer, "field 'rightDrawer'");
    view = finder.findRequiredView(source, R.id.drawer_root, "field 'drawerRoot'");
    target.drawerRoot = finder.castView(view, R.id.drawer_root, "field 'drawerRoot'");
    view = finder.findRequiredView(source, R.id.lv_nav, "field 'lvNav'");
    target.lvNav = finder.castView(view, R.id.lv_nav, "field 'lvNav'");
    view = finder.findRequiredView(source, R.id.gv_nav, "field 'gvNav'");
    target.gvNav = finder.castView(view, R.id.gv_nav, "field 'gvNav'");
    view = finder.findRequiredView(source, R.id.contentFragment, "field 'contentFragment'");
    target.contentFragment = finder.castView(view, R.id.contentFragment, "field 'contentFragment'");
    view = finder.findRequiredView(source, R.id.orderByGroup, "field 'orderByGroup'");
    target.orderByGroup = finder.castView(view, R.id.orderByGroup, "field 'orderByGroup'");
    // The description names both the field and the onClick method, so a missing view is reported
    // against both bindings.
    view = finder.findRequiredView(source, R.id.btn_show_cost, "field 'btnShowCost' and method 'onClick'");
    target.btnShowCost = finder.castView(view, R.id.btn_show_cost, "field 'btnShowCost'");
    // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons route to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderByLayout, "field 'orderByLayout'");
    target.orderByLayout = finder.castView(view, R.id.orderByLayout, "field 'orderByLayout'");
    view = finder.findRequiredView(source, R.id.btn_navReset, "field 'btnNavReset' and method 'onClick'");
    target.btnNavReset = finder.castView(view, R.id.btn_navReset, "field 'btnNavReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, any method call on these fields throws NullPointerException until bind runs
    // again.
    target.tlMain = null;
    target.tvSlidingTitle = null;
    target.rightDrawer = null;
    target.drawerRoot = null;
    target.lvNav = null;
    target.gvNav = null;
    target.contentFragment = null;
    target.orderByGroup = null;
    target.btnShowCost = null;
    target.orderByLayout = null;
    target.btnNavReset = null;
  }
}

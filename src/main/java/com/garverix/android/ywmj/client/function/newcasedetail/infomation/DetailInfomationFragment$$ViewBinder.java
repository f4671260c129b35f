/*
 * ButterKnife binder for DetailInfomationFragment. bind looks up nine required views in the
 * inflated layout: four grids, four container layouts and the total-cost text. It assigns each
 * view to the fragment field of the matching name, and unbind sets all nine fields back to null.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.infomation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rx.android.jamspeedlibrary.utils.view.MyGridView;
import com.garverix.android.ywmj.client.R;

public class DetailInfomationFragment$$ViewBinder<T extends DetailInfomationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout that lacks one of these ids fails at bind time with
    // the quoted field name in the error, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.gv_branch, "field 'gvBranch'");
    // castView converts the found View to the field's declared type, for example MyGridView for
    // gvBranch.
    target.gvBranch = finder.castView(view, R.id.gv_branch, "field 'gvBranch'");
    view = finder.findRequiredView(source, R.id.branch_layout, "field 'branchLayout'");
    target.branchLayout = finder.castView(view, R.id.branch_layout, "field 'branchLayout'");
    view = finder.findRequiredView(source, R.id.gv_process, "field 'gvProcess'");
    target.gvProcess = finder.castView(view, R.id.gv_process, "field 'gvProcess'");
    view = finder.findRequiredView(source, R.id.process_layout, "field 'processLayout'");
    target.processLayout = finder.castView(view, R.id.process_layout, "field 'processLayout'");
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gvPic'");
    target.gvPic = finder.castView(view, R.id.gv_pic, "field 'gvPic'");
    view = finder.findRequiredView(source, R.id.pic_layout, "field 'picLayout'");
    target.picLayout = finder.castView(view, R.id.pic_layout, "field 'picLayout'");
    view = finder.findRequiredView(source, R.id.gv_cost, "field 'gvCost'");
    target.gvCost = finder.castView(view, R.id.gv_cost, "field 'gvCost'");
    view = finder.findRequiredView(source, R.id.tv_allCost, "field 'tvAllCost'");
    target.tvAllCost = finder.castView(view, R.id.tv_allCost, "field 'tvAllCost'");
    view = finder.findRequiredView(source, R.id.costLayout, "field 'costLayout'");
    target.costLayout = finder.castView(view, R.id.costLayout, "field 'costLayout'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. Clearing these fields
   * stops the fragment from holding references into the destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.gvBranch = null;
    target.branchLayout = null;
    target.gvProcess = null;
    target.processLayout = null;
    target.gvPic = null;
    target.picLayout = null;
    target.gvCost = null;
    target.tvAllCost = null;
    target.costLayout = null;
  }
}

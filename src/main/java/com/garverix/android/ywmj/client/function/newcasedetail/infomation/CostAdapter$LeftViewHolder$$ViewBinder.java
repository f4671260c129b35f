/*
 * ButterKnife binder for CostAdapter.LeftViewHolder. bind finds the required tv_fwgz view in the
 * row and casts it into the holder's tvFwgz field, and unbind sets that field back to null.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.infomation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garverix.android.ywmj.client.R;

public class CostAdapter$LeftViewHolder$$ViewBinder<T extends CostAdapter.LeftViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fwgz, "field 'tvFwgz'");
    target.tvFwgz = finder.castView(view, R.id.tv_fwgz, "field 'tvFwgz'");
  }

  @Override public void unbind(T target) {
    target.tvFwgz = null;
  }
}

/*
 * Binds the company introduction fragment's title text and case list views by resource ID. It also
 * wires the top-left view's click to the fragment's no-argument onClick through a debouncing
 * listener.
 */
package com.garverix.android.ywmj.client.function.introduction.company;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rx.android.jamspeedlibrary.view.xrecyclerview.XRecyclerView;
import com.garverix.android.ywmj.client.R;

public class CompanyIntroductionFragment$$ViewBinder<T extends com.garverix.android.ywmj.client.function.introduction.company.CompanyIntroductionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the ID is missing, so each bound ID
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.rv_case, "field 'rvCase'");
    target.rvCase = finder.castView(view, R.id.rv_case, "field 'rvCase'");
    view = finder.findRequiredView(source, R.id.topLeft, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  /**
   * Clears only the two fields, and the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.rvCase = null;
  }
}

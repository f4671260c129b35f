/*
 * Binds the six header views of the company introduction fragment's ViewHolder by resource ID. The
 * company show text and the company show image both route to the holder's onClick with the clicked
 * view, so the holder tells them apart by view ID. A debouncing listener filters repeated taps.
 * unbind clears all six fields.
 */
package com.garverix.android.ywmj.client.function.introduction.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.garverix.android.ywmj.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompanyIntroductionFragment$ViewHolder$$ViewBinder<T extends com.garverix.android.ywmj.client.function.introduction.company.CompanyIntroductionFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_companyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_companyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
    // This description names both the field and the method because the view is bound and also gets
    // a click listener. The same view variable carries the listener before it is reassigned.
    view = finder.findRequiredView(source, R.id.tv_companyShow, "field 'tvCompanyShow' and method 'onClick'");
    target.tvCompanyShow = finder.castView(view, R.id.tv_companyShow, "field 'tvCompanyShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_companyShow, "field 'ivCompanyShow' and method 'onClick'");
    target.ivCompanyShow = finder.castView(view, R.id.iv_companyShow, "field 'ivCompanyShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // tvOtherCase is only bound and has no click handler, and the fragment writes the other-case
    // count into it.
    view = finder.findRequiredView(source, R.id.tv_other_case, "field 'tvOtherCase'");
    target.tvOtherCase = finder.castView(view, R.id.tv_other_case, "field 'tvOtherCase'");
  }

  /**
   * Only field references are cleared, and the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.ivPortrait = null;
    target.tvCompanyName = null;
    target.tvDescribe = null;
    target.tvCompanyShow = null;
    target.ivCompanyShow = null;
    target.tvOtherCase = null;
  }
}

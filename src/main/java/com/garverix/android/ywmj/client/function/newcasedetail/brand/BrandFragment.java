/*
 * Shows the brands of one category in a three-column grid. The factory stores the brand and case
 * ids as arguments. onCreateView binds the title, grid and back button. onViewCreated then builds
 * a BrandPresenter from those arguments and starts it. The presenter reports back through
 * showBrandList, setTitle and the message and progress methods, all of which use views bound
 * earlier in onCreateView.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rx.android.jamspeedlibrary.utils.T;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.BrandBean;
import com.garverix.android.ywmj.client.utils.base.fragment.BaseFragment;

import java.util.List;

/**
 * 品牌详情: the brands of one category used in a case, as a grid of logos and names.
 */
public class BrandFragment extends BaseFragment implements BrandContract.View {
    private BrandContract.Presenter mPresenter;
    private TextView topTitle;
    private RecyclerView rvBrand;

    /**
     * Both ids go into the argument bundle, so they survive re-creation of the fragment;
     * onViewCreated reads them back under the same keys.
     */
    public static BrandFragment newInstance(int brandId, int caseId) {
        Bundle args = new Bundle();
        args.putInt("KEY_BRAND_ID", brandId);
        args.putInt("KEY_CASE_ID", caseId);
        BrandFragment fragment = new BrandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.brand_frag, container, false);
        topTitle = view.findViewById(R.id.topTitle);
        rvBrand = view.findViewById(R.id.rv_brand);
        rvBrand.setLayoutManager(new GridLayoutManager(context, 3));
        view.findViewById(R.id.topLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the hosting activity, reversing a shared-element transition if one ran.
                ActivityCompat.finishAfterTransition(context);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The constructor takes the case id before the brand id, the reverse of newInstance. It is
        // built here rather than in onCreateView so that topTitle and rvBrand are already bound
        // when the presenter starts calling back.
        mPresenter = new BrandPresenter(this, getArguments().getInt("KEY_CASE_ID"), getArguments().getInt("KEY_BRAND_ID"));
        mPresenter.start();
    }

    @Override
    public void showBrandList(List<BrandBean> brands) {
        // Setting a new adapter on each call replaces the whole grid rather than appending to it.
        rvBrand.setAdapter(new BrandChildAdapter(brands, context, R.layout.item_brand));
    }

    @Override
    public void showFailMsg(String msg) {
        T.showShort(context, msg);
    }

    @Override
    public void setTitle(String title) {
        topTitle.setText(title);
    }

    @Override
    public void setPresenter(BrandContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showNetConnectError() {
        showBaseNetConnectError();
    }

    @Override
    public void showProgressBar() {
        showBaseProgressDialog();
    }

    @Override
    public void dismissProgressBar() {
        dismissBaseProgressDialog();
    }
}

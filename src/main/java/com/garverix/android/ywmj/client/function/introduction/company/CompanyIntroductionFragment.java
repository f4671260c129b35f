/*
 * Shows a company's introduction as a header above a two-column, load-more grid of the company's
 * other cases. onViewCreated reads the company and case IDs, builds the presenter and inflates the
 * header into a ViewHolder. It then sets up the recycler view and calls start and loadOtherCase
 * for page 1. The presenter answers through the view methods, which fill the header and append
 * pages to the adapter. onLoadMore raises page_num and a failed page lowers it again, so page_num
 * tracks the last page successfully asked for. Tapping a case opens its detail screen, and tapping
 * the company show text or image opens the company resume screen.
 */
package com.garverix.android.ywmj.client.function.introduction.company;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.rx.android.jamspeedlibrary.utils.ScreenUtils;
import com.rx.android.jamspeedlibrary.utils.T;
import com.rx.android.jamspeedlibrary.utils.adapter.CommonRecyclerAdapter;
import com.rx.android.jamspeedlibrary.utils.adapter.RecyclerViewHolder;
import com.rx.android.jamspeedlibrary.view.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.CaseBean;
import com.garverix.android.ywmj.client.utils.StartActivityManager;
import com.garverix.android.ywmj.client.utils.base.fragment.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Acts both as the contract view and as the recycler view's loading listener. Pull-to-refresh is
 * disabled in onViewCreated, which is why onRefresh can stay empty.
 */
public class CompanyIntroductionFragment extends BaseFragment implements CompanyIntriductionContract.View, XRecyclerView.LoadingListener {

    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.rv_case)
    XRecyclerView rvCase;
    private int mCompanyId;
    private int mCaseId;

    private CommonRecyclerAdapter<CaseBean> mCaseAdapter;
    private CompanyIntriductionContract.Presenter mPresenter;
    /**
     * Page number of the latest request. It starts at 1 for the call from onViewCreated,
     * onLoadMore increases it, and showOtherCaseFail decreases it.
     */
    private int page_num = 1;
    private View headerView;
    /**
     * Holds the header's bound views, and the view callbacks write company data into it. It is
     * built before start runs, so it exists when the presenter's responses arrive.
     */
    private ViewHolder headerViewHolder;

    /**
     * Stores both IDs as arguments, the only source getDataFromArguments reads from.
     */
    public static CompanyIntroductionFragment newInstance(int companyId, int caseId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_COMPANY_ID", companyId);
        bundle.putInt("KEY_CASE_ID", caseId);
        CompanyIntroductionFragment fragment = new CompanyIntroductionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.company_introduction_frag, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The IDs must be read first because the presenter and the header holder are both built
        // with them.
        getDataFromArguments();
        // The presenter's constructor calls setPresenter, which assigns mPresenter.
        mPresenter = new CompanyIntriductionPresenter(this, context, mCompanyId, mCaseId);
        // headerView
        headerView = LayoutInflater.from(context).inflate(R.layout.company_introduction_head, null);
        // The header is inflated without a parent and handed to the holder, which binds its views
        // and keeps the context and company ID for its click handler.
        headerViewHolder = new ViewHolder(headerView, context, mCompanyId);
        createCaseListAdapter();
        // The grid uses two columns, which matches the half-screen-width image sizing in convert.
        rvCase.addHeaderView(headerView);
        rvCase.setLoadingListener(this);
        rvCase.setPullRefreshEnabled(false);
        rvCase.setLayoutManager(new GridLayoutManager(context, 2));
        rvCase.setAdapter(mCaseAdapter);

        // Starts the header request and then asks for the first page of cases.
        mPresenter.start();
        mPresenter.loadOtherCase(page_num);
    }

    private void createCaseListAdapter() {
        // The adapter starts with a null list, and pages are appended later through addRange.
        mCaseAdapter = new CommonRecyclerAdapter<CaseBean>(null, context, R.layout.item_casedetail_case) {

            @Override

            public void convert(RecyclerViewHolder holder, final CaseBean caseBean, int position) {
                ImageView imageView = holder.getView(R.id.iv_case_img);
                // Each case image is sized from half the screen width, with 1.0F passed as the
                // scale. For example, a 1080-pixel-wide screen gives 540.
                int sWidth = ScreenUtils.getScreenWidth() / 2;
                ScreenUtils.setLayoutScaleByWidth(imageView, sWidth, 1.0F);
                // A fixed image query suffix is appended to the cover URL. It differs from the
                // other call sites only in its width figure: 720 here and for the company picture,
                // 256 for the portrait. The item click opens the case detail for this item's case
                // ID.
                holder.setText(R.id.tv_case_name, caseBean.getCaseName())
                        .setImageURL(R.id.iv_case_img, caseBean.getCaseCover()+"?imageView2/2/w/720", CompanyIntroductionFragment.this.context)
                        .setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                            @Override
                            public void itemClick(View itemView, int position) {
                                StartActivityManager.startCaseDetailActivity(CompanyIntroductionFragment.this.context, caseBean.getCaseId());
                            }
                        });
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fragment's own bindings, but the header holder's bindings are not released
        // here.
        ButterKnife.unbind(this);
    }

    /**
     * Reads both the company ID and the case ID into fields. The arguments must come from
     * newInstance.
     */
    public void getDataFromArguments() {
        Bundle bundle = getArguments();
        mCompanyId = bundle.getInt("KEY_COMPANY_ID");
        mCaseId = bundle.getInt("KEY_CASE_ID");
    }

    /**
     * The generated binder attaches this to the top-left view.
     */
    @OnClick(R.id.topLeft)
    public void onClick() {
        ActivityCompat.finishAfterTransition(context);
    }

    @Override
    public void showFailMessage(String msg) {
        T.showShort(context, msg);
    }

    @Override
    public void setTitle() {
        topTitle.setText("公司简介");
    }

    @Override
    public void showCompanyPortrait(String url) {
        Glide.with(context).load(url + "?imageView2/2/w/256").crossFade().into(headerViewHolder.ivPortrait);

    }

    @Override
    public void showCompanyName(String name) {
        headerViewHolder.tvCompanyName.setText(name);
    }

    @Override
    public void showDescribe(String describe) {
        headerViewHolder.tvDescribe.setText(describe);
    }

    @Override
    public void showCompanyPic(String picUrl) {
        // A null or empty URL hides the company picture and skips loading. Otherwise the picture
        // is shown and loaded with the width suffix.
        headerViewHolder.ivCompanyShow.setVisibility(TextUtils.isEmpty(picUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(picUrl)) {
            Picasso.with(context).load(picUrl + "?imageView2/2/w/720").into(headerViewHolder.ivCompanyShow);
        }
    }

    @Override
    public void showOtherCase(List<CaseBean> list) {
        // An empty or null page returns early. If nothing has been loaded yet, the no-more flag is
        // set to false, otherwise to true. A non-empty page completes the load-more state and is
        // appended to the adapter.
        if (list == null || list.size() == 0) {
            if (mCaseAdapter.getItemCount() == 0) {
                // 第一次请求没有数据
                rvCase.setIsnomore(false);
            } else { // 后面再请求没有数据
                rvCase.setIsnomore(true);
            }
            return;
        }
        rvCase.loadMoreComplete();
        mCaseAdapter.addRange(list);
    }

    /**
     * The presenter calls this on both server failure and network failure for a page.
     */
    @Override
    public void showOtherCaseFail() {
        // The failed page is asked for again by the next load-more.
        page_num--;
        rvCase.loadMoreComplete();
    }

    @Override
    public void showOtherCaseCount(int otherCasesCount) {
        // For example, a count of 3 shows 其他作品 (3). A count of 0 also disables load-more on the
        // list, so no further pages are requested.
        headerViewHolder.tvOtherCase.setText("其他作品 (" + otherCasesCount + ")");
        // 如果其他案例总数是 0 关闭加载更多
        if (otherCasesCount == 0) {
            rvCase.setIsnomore(false);
            rvCase.setLoadingMoreEnabled(false);
        }

    }

    @Override
    public void showHasResume(boolean hasResume) {
        // 是否有秀图
        headerViewHolder.tvCompanyShow.setVisibility(hasResume ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(CompanyIntriductionContract.Presenter presenter) {
        // Called from the presenter's constructor, and it assigns the same object that
        // onViewCreated then stores again.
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

    @Override
    public void onRefresh() {

    }

    /**
     * Raises page_num before asking, so the first load-more requests page 2.
     */
    @Override
    public void onLoadMore() {
        page_num++;
        mPresenter.loadOtherCase(page_num);
    }

    /**
     * Holds the header's views and opens the company resume screen for the stored company ID.
     * Tapping either the show text or the show image leads to that same call.
     */
    static class ViewHolder {
        @Bind(R.id.iv_portrait)
        CircleImageView ivPortrait;
        @Bind(R.id.tv_companyName)
        TextView tvCompanyName;
        @Bind(R.id.tv_describe)
        ExpandableTextView tvDescribe;
        @Bind(R.id.tv_companyShow)
        TextView tvCompanyShow;
        @Bind(R.id.iv_companyShow)
        ImageView ivCompanyShow;
        @Bind(R.id.tv_other_case)
        TextView tvOtherCase;
        Context context;
        int companyId;

        ViewHolder(View view, Context context, int companyId) {
            ButterKnife.bind(this, view);
            this.context = context;
            this.companyId = companyId;
        }

        @OnClick({R.id.tv_companyShow, R.id.iv_companyShow})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_companyShow:
                    StartActivityManager.startCompanyResumeActivity(context, companyId);
                    break;
                case R.id.iv_companyShow:
                    StartActivityManager.startCompanyResumeActivity(context, companyId);
                    break;
            }
        }
    }
}

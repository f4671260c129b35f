/*
 * Runs the case list tab: a two-column grid of cases, paged by load-more, filtered by style, house
 * type and cost, and sorted by orderBy. onViewCreated builds the adapter, creates and starts
 * CaseListPresenter, and requests page 1. The presenter answers through two methods.
 * showNavOptions hands the options to MainActivity's drawer and arms the buttons. showCaseList
 * clears the grid for page 1 and otherwise appends. MainActivity reports drawer choices through
 * onClose, which relabels the buttons and can reload from page 1.
 */
package com.garverix.android.ywmj.client.function.mainfunction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.CaseBean;
import com.garverix.android.ywmj.client.data.bean.CaseTypeEnum;
import com.garverix.android.ywmj.client.utils.StartActivityManager;
import com.garverix.android.ywmj.client.utils.base.fragment.BaseFragment;
import com.rx.android.jamspeedlibrary.utils.T;
import com.rx.android.jamspeedlibrary.utils.adapter.CommonRecyclerAdapter;
import com.rx.android.jamspeedlibrary.utils.adapter.RecyclerViewHolder;
import com.rx.android.jamspeedlibrary.view.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "作品" tab: three filter buttons over a paged two-column grid of cases.
 */
public class CaseListFragment extends BaseFragment implements CaseListContract.View, XRecyclerView.LoadingListener {
    private CaseListContract.Presenter mPresenter;
    /**
     * Index 0 is style, 1 is house type and 2 is order. showNavOptions passes each index to the
     * drawer, and onClose relabels the buttons by the same indices.
     */
    private TextView[] navButtons;
    private XRecyclerView rvCaseList;
    /**
     * Final and handed to the adapter, so it is cleared in place rather than replaced.
     */
    private final List<CaseBean> cases = new ArrayList<>();
    private CommonRecyclerAdapter<CaseBean> mCaseAdapter;
    /**
     * Kept so onClose can turn chosen ids back into labels; both are null until showNavOptions
     * runs.
     */
    private List<CaseTypeEnum> styles, houseTypes;
    /**
     * All start at 0, the all option of each filter.
     */
    private int styleId, houseTypeId, costId;
    /**
     * Default sort key, sent with every request until onClose changes it.
     */
    private String orderBy = "collectionCount";
    /**
     * Counts from 1; onLoadMore increments it and a refreshing onClose resets it.
     */
    private int pageNum = 1;

    public static CaseListFragment newInstance() {
        return new CaseListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.caselist_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navButtons = new TextView[]{view.findViewById(R.id.btn_nav_style),
                view.findViewById(R.id.btn_nav_houseType), view.findViewById(R.id.btn_nav_orderBy)};
        rvCaseList = view.findViewById(R.id.rv_case_list);
        // Each cell shows the case name and cover, and a tap opens case detail for that case's id.
        mCaseAdapter = new CommonRecyclerAdapter<CaseBean>(cases, context, R.layout.item_casedetail_case) {
            @Override
            public void convert(RecyclerViewHolder holder, final CaseBean caseBean, int position) {
                holder.setText(R.id.tv_case_name, caseBean.getCaseName())
                        .setImageURL(R.id.iv_case_img, caseBean.getCaseCover(), mContext)
                        .setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                            @Override
                            public void itemClick(View itemView, int position) {
                                StartActivityManager.startCaseDetailActivity(mContext, caseBean.getCaseId());
                            }
                        });
            }
        };
        // Pull-to-refresh is off, so onRefresh stays empty and only load-more drives paging.
        rvCaseList.setPullRefreshEnabled(false);
        rvCaseList.setLoadingListener(this);
        rvCaseList.setLayoutManager(new GridLayoutManager(context, 2));
        rvCaseList.setAdapter(mCaseAdapter);
        mPresenter = new CaseListPresenter(this);
        mPresenter.start();
        // Asks for page 1 with the default filters right after start, without waiting for the
        // options.
        loadCases();
    }

    private void loadCases() {
        mPresenter.loadCaseList(styleId, houseTypeId, costId, orderBy, pageNum);
    }

    /**
     * The filter buttons open the drawer only from here on, since MainActivity needs the adapters first.
     */
    @Override
    public void showNavOptions(List<CaseTypeEnum> styles, List<CaseTypeEnum> houseTypes, List<CaseTypeEnum> costs) {
        // Stored before the drawer is set up. The context is cast to MainActivity, so any other
        // host throws.
        this.styles = styles;
        this.houseTypes = houseTypes;
        ((MainActivity) context).initNavAdapter(styles, houseTypes, costs);
        for (int i = 0; i < navButtons.length; i++) {
            // Copied because the anonymous listener needs an effectively final index.
            final int index = i;
            navButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) context).showDrawerLayout(index);
                }
            });
        }
    }

    @Override
    public void showCaseList(List<CaseBean> list, int pageNum) {
        // Page 1 is a fresh query, so earlier results are dropped before the new ones arrive.
        if (pageNum == 1) {
            cases.clear();
            mCaseAdapter.notifyDataSetChanged();
        }
        // An empty page marks the end of the list.
        if (list == null || list.isEmpty()) {
            // A null list counts as empty. Returning before addRange means that if page 3 comes
            // back empty, pages 1 and 2 stay shown and the list is flagged as having no more
            // pages.
            rvCaseList.setIsnomore(true);
            return;
        }
        // Ends the loading footer before the new items are appended.
        rvCaseList.loadMoreComplete();
        mCaseAdapter.addRange(list);
    }

    public void refreshNavigationStatus(String text, int index) {
        navButtons[index].setText(text);
    }

    /**
     * Receives the drawer's chosen ids. When refresh is false it only relabels the buttons and
     * keeps the pages already loaded.
     */
    public void onClose(int styleId, int houseTypeId, int costId, String orderBy, String orderByText, boolean refresh) {
        this.styleId = styleId;
        this.houseTypeId = houseTypeId;
        this.costId = costId;
        this.orderBy = orderBy;
        // Needs showNavOptions to have run first, because nameOf iterates styles and houseTypes.
        refreshNavigationStatus(nameOf(styles, styleId), 0);
        refreshNavigationStatus(nameOf(houseTypes, houseTypeId), 1);
        refreshNavigationStatus(orderByText, 2);
        if (refresh) {
            // Restarts paging: back to page 1, any pending load-more ends, and the no-more flag is
            // cleared so later pages can load.
            pageNum = 1;
            rvCaseList.loadMoreComplete();
            rvCaseList.setIsnomore(false);
            loadCases();
        }
    }

    /**
     * Linear lookup of an option's name by id. Id 0 gives the all entry's name, and an id missing
     * from the list gives an empty label.
     */
    private static String nameOf(List<CaseTypeEnum> list, int id) {
        for (CaseTypeEnum type : list) {
            if (type.getId() == id) {
                return type.getName();
            }
        }
        return "";
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so after pages 1 and 2 the next request is for page 3.
        pageNum++;
        loadCases();
    }

    @Override
    public void showFailMessage(String msg) {
        // Shown as a short toast.
        T.showShort(context, msg);
    }

    @Override
    public void setPresenter(CaseListContract.Presenter presenter) {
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

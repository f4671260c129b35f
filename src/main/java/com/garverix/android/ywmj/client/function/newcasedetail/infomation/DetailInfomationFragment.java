/*
 * Shows the information tab of a case: a total cost, a grid of cost entries, and grids of brand,
 * process and picture entries. onCreateView inflates and binds the layout. onViewCreated then
 * builds a DetailInfomationPresenter for the case id stored in the arguments and starts it, and
 * the presenter calls back through the View methods to fill each grid or hide the cost section.
 * Tapping a cell in the brand grid opens BrandDetailActivity for that brand within the same case.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.infomation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rx.android.jamspeedlibrary.utils.LogUtil;
import com.rx.android.jamspeedlibrary.utils.T;
import com.rx.android.jamspeedlibrary.utils.adapter.CommonAdapter;
import com.rx.android.jamspeedlibrary.utils.adapter.ViewHolder;
import com.rx.android.jamspeedlibrary.utils.view.MyGridView;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.DetailInfoBean;
import com.garverix.android.ywmj.client.function.newcasedetail.brand.BrandDetailActivity;
import com.garverix.android.ywmj.client.utils.base.fragment.BaseFragment;

import java.util.List;

/**
 * 案例详情 - 信息
 */

public class DetailInfomationFragment extends BaseFragment implements DetailInfomationContract.View, AdapterView.OnItemClickListener {

    @Bind(R.id.gv_branch)
    MyGridView gvBranch;
    @Bind(R.id.branch_layout)
    LinearLayout branchLayout;
    @Bind(R.id.gv_process)
    MyGridView gvProcess;
    @Bind(R.id.process_layout)
    LinearLayout processLayout;
    @Bind(R.id.gv_pic)
    MyGridView gvPic;
    @Bind(R.id.pic_layout)
    LinearLayout picLayout;
    @Bind(R.id.gv_cost)
    MyGridView gvCost;
    @Bind(R.id.tv_allCost)
    TextView tvAllCost;
    @Bind(R.id.costLayout)
    LinearLayout costLayout;
    private int mCaseId;
    private DetailInfomationContract.Presenter mPresenter;
    private CostAdapter costAdapter;
    private CommonAdapter<DetailInfoBean.BrandsBean> brandAdapter;
    private CommonAdapter<DetailInfoBean.BrandsBean> processAdapter;
    private CommonAdapter<DetailInfoBean.BrandsBean> picAdapter;

    /**
     * The case id travels in the arguments Bundle under "KEY_CASE_ID", which getCaseId reads back,
     * so it survives when the fragment is recreated.
     */
    public static DetailInfomationFragment newInstance(int caseId) {
        Bundle args = new Bundle();
        args.putInt("KEY_CASE_ID", caseId);
        DetailInfomationFragment fragment = new DetailInfomationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_information_frag, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCaseId = getCaseId();
        // Created only after the views are bound, because the View methods that the presenter
        // drives write to those bound fields.
        mPresenter = new DetailInfomationPresenter(this, context, mCaseId);
        mPresenter.start();
        // Only the brand grid gets this listener, which is why onItemClick has a case only for
        // gv_branch.
        gvBranch.setOnItemClickListener(this);
    }

    public int getCaseId() {
        Bundle arguments = getArguments();
        // Requires the fragment to be built through newInstance; without that, getArguments
        // returns null.
        return arguments.getInt("KEY_CASE_ID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void showFailMessage(String msg) {
        T.showShort(context, msg);
    }

    @Override
    public void showCost(List<DetailInfoBean.CostsBean> costs) {
        //把最后一个过滤掉
        costs.remove(costs.size() - 1);
        // The adapter is created once, on the first call, and keeps that first list; later calls
        // reattach it without the new list.
        if (costAdapter == null) {
            costAdapter = new CostAdapter(costs, context);
        }
        gvCost.setAdapter(costAdapter);
    }

    @Override
    public void showAllCost(String allCost) {
        tvAllCost.setText(allCost);
    }

    @Override
    public void showBranch(List<DetailInfoBean.BrandsBean> brands) {
        // Unlike the cost adapter, a new brand adapter is built on every call, and onItemClick
        // reads from whichever one was built last.
        createBranchAdapter(brands);
        gvBranch.setAdapter(brandAdapter);

    }

    private void createBranchAdapter(List<DetailInfoBean.BrandsBean> brands) {
        brandAdapter = new CommonAdapter<DetailInfoBean.BrandsBean>(context, brands, R.layout.item_detail_info_btn) {
            @Override
            public void conver(ViewHolder helper, DetailInfoBean.BrandsBean item, int position) {
                // Brand cells append "品牌" to the name, while process and picture cells show the
                // name alone.
                helper.setText(R.id.tv_content, item.getBrandName() + "品牌");
            }
        };
    }

    @Override
    public void showProcess(List<DetailInfoBean.BrandsBean> brands) {
        processAdapter = new CommonAdapter<DetailInfoBean.BrandsBean>(context, brands, R.layout.item_detail_info_btn) {
            @Override
            public void conver(ViewHolder helper, DetailInfoBean.BrandsBean item, int position) {
                helper.setText(R.id.tv_content, item.getBrandName());
            }
        };
        gvProcess.setAdapter(processAdapter);
    }

    @Override
    public void showPic(List<DetailInfoBean.BrandsBean> brands) {
        picAdapter = new CommonAdapter<DetailInfoBean.BrandsBean>(context, brands, R.layout.item_detail_info_btn) {
            @Override
            public void conver(ViewHolder helper, DetailInfoBean.BrandsBean item, int position) {
                helper.setText(R.id.tv_content, item.getBrandName());
            }
        };
        gvPic.setAdapter(picAdapter);
    }

    @Override
    public void hideCostLayout() {
        costLayout.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(DetailInfomationContract.Presenter presenter) {
        // Lets a presenter register itself; the presenter stored last is the one kept.
        this.mPresenter = presenter;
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Switches on the id of the clicked AdapterView so that one listener could serve several
        // grids; only gv_branch has a case.
        switch (parent.getId()){
            case R.id.gv_branch:
                LogUtil.getInstance().debug("===============onItem1");
                DetailInfoBean.BrandsBean brandsBean = brandAdapter.getItem(position);
                // Passes this fragment's case id together with the tapped brand's id, in start's
                // (caseId, brandId) order.
                BrandDetailActivity.start(context, mCaseId , brandsBean.getBrandId());
                break;
        }

    }
}

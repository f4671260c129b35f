/*
 * Shows a company's resume: a list of captioned pictures, a video preview and an optional 720
 * block. onViewCreated builds a CompanyResumePresenter with the company id from its arguments and
 * starts it. The presenter's reply callback then calls back the init methods, which only store
 * values, and the show methods, which fill the views and attach the click listeners. Taps on the
 * previews open their URLs with ACTION_VIEW, and the top-left button finishes the host activity.
 */
package com.garverix.android.ywmj.client.function.introduction.company;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.CompanyResumeBean;
import com.garverix.android.ywmj.client.data.bean.VideoBean;
import com.garverix.android.ywmj.client.utils.base.fragment.BaseFragment;
import com.rx.android.jamspeedlibrary.utils.T;
import com.rx.android.jamspeedlibrary.utils.adapter.CommonAdapter;
import com.rx.android.jamspeedlibrary.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's show pictures, its video cover and its 720 preview; a tap on either preview opens
 * its URL.
 */
public class CompanyResumeFragment extends BaseFragment implements CompanyResumeContract.View, View.OnClickListener {
    /**
     * Assigned in onViewCreated; the presenter's constructor also calls setPresenter, which stores
     * the same object again.
     */
    private CompanyResumeContract.Presenter mPresenter;
    private ListView lvPics;
    private ImageView ivVideo;
    private ImageView iv720;
    /**
     * The title, content and pic lists are built from the same picture list in the same order, so
     * index i of each describes the same picture.
     */
    private ArrayList<String> mTitles;
    private ArrayList<String> mContents;
    private ArrayList<String> mPics;
    /**
     * Null until a successful reply; onClick reads its path, which is why the video listener is
     * attached only in showVideoPreview.
     */
    private VideoBean mVideoBean;
    private String mPathOf720;

    /**
     * The company id travels in the argument bundle, so it is restored when the fragment is
     * re-created.
     */
    public static CompanyResumeFragment newInstance(int companyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_COMPANY_ID", companyId);
        CompanyResumeFragment fragment = new CompanyResumeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.company_resume_frag, container, false);
        ((TextView) view.findViewById(R.id.topTitle)).setText("公司秀片");
        // The listener is shared; onClick tells the views apart by id.
        view.findViewById(R.id.topLeft).setOnClickListener(this);
        lvPics = view.findViewById(R.id.lv_pics);
        ivVideo = view.findViewById(R.id.iv_video);
        iv720 = view.findViewById(R.id.iv_720);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes context, which the presenter casts to BaseActivity to run the request, so the
        // host must be a BaseActivity.
        mPresenter = new CompanyResumePresenter(this, context, getArguments().getInt("KEY_COMPANY_ID"));
        // Shows the progress dialog and sends the request; both callback branches dismiss it.
        mPresenter.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeft:
                // Finishes the host activity and runs its exit transition if it has one.
                ActivityCompat.finishAfterTransition(context);
                break;
            case R.id.iv_video:
                // Hands the video path to whatever app handles ACTION_VIEW for that URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mVideoBean.getPath())));
                break;
            case R.id.iv_720:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mPathOf720)));
                break;
        }
    }

    @Override
    public void initTitles(ArrayList<String> titles) {
        // Only stored here; the visible rows come from the beans given to showPicList.
        mTitles = titles;
    }

    @Override
    public void initContents(ArrayList<String> contents) {
        mContents = contents;
    }

    @Override
    public void initPics(ArrayList<String> pics) {
        mPics = pics;
    }

    @Override
    public void initVideoBean(VideoBean videoBean) {
        mVideoBean = videoBean;
    }

    @Override
    public void initPathOf720(String path720) {
        mPathOf720 = path720;
    }

    @Override
    public void showPicList(List<CompanyResumeBean.PicsBean> pics) {
        // Each row is bound in conver: the title and content texts, plus the picture that Glide
        // loads from its URL.
        lvPics.setAdapter(new CommonAdapter<CompanyResumeBean.PicsBean>(context, pics, R.layout.item_company_resume_pic) {
            @Override
            public void conver(ViewHolder helper, CompanyResumeBean.PicsBean item, int position) {
                helper.setText(R.id.tv_pic_title, item.getTitle()).setText(R.id.tv_pic_content, item.getContent());
                // mContext is CommonAdapter's own context field.
                Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.iv_pic));
            }
        });
    }

    @Override
    public void show720Preview(String pathOf720) {
        // No preview picture comes with the 720 page: the block only shows when there is a page.
        // Both boxes open their page only once the resume has arrived.
        iv720.setVisibility(TextUtils.isEmpty(pathOf720) ? View.GONE : View.VISIBLE);
        // Attached even when the box is hidden; a GONE view receives no taps, so an empty path is
        // never opened.
        iv720.setOnClickListener(this);
    }

    @Override
    public void showVideoPreview(String path) {
        // Glide loads the cover asynchronously, and the listener set next makes the box open the
        // stored video path.
        Glide.with(context).load(path).into(ivVideo);
        ivVideo.setOnClickListener(this);
    }

    @Override
    public void showFailMessage(String message) {
        // The server's message from a reply with succ false, shown as a short toast.
        T.showShort(context, message);
    }

    @Override
    public void setPresenter(CompanyResumeContract.Presenter presenter) {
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

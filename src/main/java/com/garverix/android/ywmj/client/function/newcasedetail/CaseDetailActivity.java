/*
 * Shows one case's details as three tabbed fragment pages, with a toolbar for back, share, collect
 * and contacting the team. User actions go to a CaseDetailPresenter, and its results come back
 * through the CaseDetailContract.View callbacks. onCreate reads the case id and back flag from the
 * intent, builds the presenter, and starts the visit-count and detail requests before wiring the
 * pager and tab strip. The collect and chat state lives in isCollected, hasChat and chatId. The
 * presenter's callbacks update these fields and onClick reads them to choose a request or a chat
 * screen.
 */
package com.garverix.android.ywmj.client.function.newcasedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.rx.android.jamspeedlibrary.utils.T;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.CaseDetailBannerBean;
import com.garverix.android.ywmj.client.function.TabWithPagerAdapter;
import com.garverix.android.ywmj.client.function.newcasedetail.infomation.DetailInfomationFragment;
import com.garverix.android.ywmj.client.function.newcasedetail.realscene.RealSceneFragment;
import com.garverix.android.ywmj.client.function.newcasedetail.team.ProductionTeamFragment;
import com.garverix.android.ywmj.client.utils.StartActivityManager;
import com.garverix.android.ywmj.client.utils.UserManager;
import com.garverix.android.ywmj.client.utils.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailActivity extends BaseActivity implements CaseDetailContract.View {
    @Bind(R.id.vp_content)
    ViewPager vpContent;
    @Bind(R.id.tl_title)
    SlidingTabLayout tlTitle;
    @Bind(R.id.topRight_second)
    ImageView topRightSecond;
    @Bind(R.id.tv_connectTeam)
    TextView tvConnectTeam;

    /**
     * The titles pair by index with the fragments added in onCreate, so both lists must keep the
     * same order.
     */
    private String[] mTitles = {"现场实景", "原创团队", "详细资料"};
    private List<Fragment> mFragments = new ArrayList<>();



    private CaseDetailContract.Presenter mPresenter;
    private List<CaseDetailBannerBean.PhasesBean> phasesBeanList;

    private int mCaseId;
    /**
     * Changes only through showIsCollected, which runs after the detail response or a successful
     * collect or cancel request.
     */
    private boolean isCollected;
    /**
     * Set in getCaseId from the KEY_BACK extra, false when absent; when true, the connect-team
     * button finishes this screen instead of opening a chat.
     */
    private boolean isBack = false;//返回去App
    private boolean hasChat = false;
    private String chatId;


    /**
     * Starts the screen for caseId; isBack true makes the connect-team button return to the
     * caller.
     */
    public static void start(Context context, int caseId, boolean isBack) {
        Intent starter = new Intent(context, CaseDetailActivity.class);
        starter.putExtra("KEY_CASE_ID", caseId);
        starter.putExtra("KEY_BACK", isBack);
        context.startActivity(starter);
    }


    /**
     * Sends no KEY_BACK extra, so getCaseId reads isBack as false.
     */
    public static void start(Context context, int caseId) {
        Intent starter = new Intent(context, CaseDetailActivity.class);
        starter.putExtra("KEY_CASE_ID", caseId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.casedetail_act_new;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before the pager, tab strip and buttons are used below.
        ButterKnife.bind(this);
        // getCaseId also sets isBack as a side effect; a missing KEY_CASE_ID gives case id 0.
        mCaseId = getCaseId();
        // The presenter's constructor calls setPresenter, so mPresenter is already assigned before
        // this assignment runs.
        mPresenter = new CaseDetailPresenter(this, context, mCaseId);
        mPresenter.start();
        // Until this response arrives, the share button does nothing and hasChat stays false.
        mPresenter.getShareData();

        mFragments.add(RealSceneFragment.newInstance(mCaseId));
        mFragments.add(ProductionTeamFragment.newInstance(mCaseId));
        mFragments.add(DetailInfomationFragment.newInstance(mCaseId));

        vpContent.setAdapter(new TabWithPagerAdapter(getSupportFragmentManager(), mTitles, mFragments));
        // With three pages, a limit of 2 keeps every page attached, so switching tabs never
        // recreates a fragment.
        vpContent.setOffscreenPageLimit(2);
        // The tab strip reads its titles from the adapter, so it is linked only after the adapter
        // is set.
        tlTitle.setViewPager(vpContent);
    }

    public int getCaseId() {
        isBack = getIntent().getBooleanExtra("KEY_BACK", false);
        return getIntent().getIntExtra("KEY_CASE_ID", 0);
    }

    @OnClick({R.id.topLeft, R.id.topRight, R.id.topRight_second, R.id.btnConnectTeam})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeft:
                ActivityCompat.finishAfterTransition(context);
                break;
            case R.id.topRight:
                // Opens the share dialog only once the presenter holds both the share info and the
                // cover bitmap; before that the tap is ignored.
                mPresenter.launchShareSDK();
                break;
            case R.id.topRight_second:
                // Continues only when UserManager.userPrecondition returns true.
                if (UserManager.userPrecondition(context)) {
                    // The current isCollected picks the request; the flag itself flips only when a
                    // success callback calls showIsCollected.
                    if (isCollected) {
                        mPresenter.cancelCollect();
                    } else {
                        mPresenter.collect();
                    }
                }
                break;
            case R.id.btnConnectTeam:
                if (UserManager.userPrecondition(context)) {
                    // Disables the collect button until showIsCollected or this screen's next
                    // onResume turns it back on.
                    topRightSecond.setEnabled(false);
                    // Finishing returns to the screen that opened this one with isBack true.
                    if (isBack) {
                        ActivityCompat.finishAfterTransition(context);
                    } else {
                        // With an existing chat, the conversation opens directly by chatId and no
                        // request is sent.
                        if (hasChat) {
                            Log.d("jam", "=======chatId=====" + chatId);
                            StartActivityManager.startConversation(context, chatId, "");
                        } else {
                            // With no known chat, the presenter either opens the sub-conversation
                            // list or shows the team-choice dialog.
                            mPresenter.connectTeam();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the chat that the connect-team click opened: collecting works again.
        topRightSecond.setEnabled(true);
    }

    @Override
    public void showIsCollected(boolean isCollect) {
        // Re-enables the collect button that a connect-team tap disabled, then shows the light
        // icon for collected and the plain icon otherwise.
        topRightSecond.setEnabled(true);
        isCollected = isCollect;
        topRightSecond.setImageResource(isCollect ? R.mipmap.nav_collect_light_ico : R.mipmap.nav_collect_ico);
    }

    @Override
    public void showHasChat(boolean hasChat, String chatId) {
        // Set from the detail response or after a group conversation is created, so a later
        // connect-team tap opens that chat directly.
        this.hasChat = hasChat;
        this.chatId = chatId;
        tvConnectTeam.setText(hasChat ? "回到聊天" : "联系团队");
    }

    @Override
    public void showLoadDataFail(String msg) {
        T.showShort(context, msg);
    }

    /**
     * Stores the list in phasesBeanList.
     */
    @Override //设置联系团队的数据
    public void initPhaseData(List<CaseDetailBannerBean.PhasesBean> list) {
        phasesBeanList = list;
    }

    @Override
    public void setPresenter(CaseDetailContract.Presenter presenter) {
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
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate.
        ButterKnife.unbind(this);
    }
}

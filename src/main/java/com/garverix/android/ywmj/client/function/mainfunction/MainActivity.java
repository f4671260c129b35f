/*
 * Runs the main screen: a bottom tab bar that switches between three content fragments, and a
 * right-side drawer that filters and sorts the case list. A tab position indexes fragmentTags, and
 * changeFragment adds or shows that fragment and hides the others recorded in mainFragmentTags
 * within one transaction. showDrawerLayout picks one of three drawer panels. Each pick in the
 * list, the grid or the radio group updates an adapter selection or the sort fields, after which
 * closeDrawerLayout hands all current choices to caseListFragment.onClose. A Back press needs a
 * second press within two seconds to leave the app.
 */
package com.garverix.android.ywmj.client.function.mainfunction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.rx.android.jamspeedlibrary.utils.ScreenUtils;
import com.rx.android.jamspeedlibrary.utils.T;
import com.rx.android.jamspeedlibrary.utils.view.MyGridView;
import com.rx.android.jamspeedlibrary.utils.view.MyListView;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.TabEntity;
import com.garverix.android.ywmj.client.data.bean.CaseTypeEnum;
import com.garverix.android.ywmj.client.function.person.PersonFragment;
import com.garverix.android.ywmj.client.function.person.PersonPresenter;
import com.garverix.android.ywmj.client.im.conversationlist.MyConversationListFragment;
import com.garverix.android.ywmj.client.utils.base.activity.BaseActivity;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements OnTabSelectListener,
        AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Tags that may be present in the fragment manager. changeFragment adds them one at a time,
     * and after a restore onCreate fills in all three at once.
     */
    private List<String> mainFragmentTags = new ArrayList<>();
    /**
     * Index i here pairs with mIconSelectIds[i], mIconUnselectIds[i] and fragmentTags[i], so all
     * four arrays must keep the same length and order.
     */
    private String[] mTitles = {"作品", "聊天", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.tab_work_ico, R.mipmap.tab_messgae_ico,
            R.mipmap.tab_mine_ico};
    private int[] mIconSelectIds = {
            R.mipmap.tab_work_light_ico, R.mipmap.tab_message_light_ico,
            R.mipmap.tab_mine_light_ico};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MyConversationListFragment myConversationListFragment;

    private PersonFragment personFragment;
    private PersonPresenter personPresenter;
    /**
     * Array position equals tab position: onTabSelect and selectTabFromPosition index this array
     * directly, and changeFragment compares tags against each element.
     */
    private String[] fragmentTags = new String[]{
            "tag_case",
            "tag_conversation",
            "tang_person"
    };
    @Bind(R.id.tl_main)
    CommonTabLayout tlMain;
    @Bind(R.id.tv_sliding_title)
    TextView tvSlidingTitle;
    @Bind(R.id.right_drawer)
    LinearLayout rightDrawer;
    @Bind(R.id.drawer_root)
    DrawerLayout drawerRoot;
    @Bind(R.id.lv_nav)
    MyListView lvNav;
    @Bind(R.id.gv_nav)
    MyGridView gvNav;
    @Bind(R.id.contentFragment)
    FrameLayout contentFragment;
    private CaseListFragment caseListFragment;
    private CaseListPresenter caseListPresenter;
    private NewCaseTypeAdapter houseTypeAdapter;
    @Bind(R.id.orderByGroup)
    RadioGroup orderByGroup;
    private NewCaseTypeAdapter styleAdapter;
    private NewCostAdapter costAdapter;
    @Bind(R.id.btn_show_cost)
    TextView btnShowCost;
    @Bind(R.id.orderByLayout)
    LinearLayout orderByLayout;
    @Bind(R.id.btn_navReset)
    TextView btnNavReset;


    @Override
    public void onTabSelect(int position) {
        Log.d("jam", "tab selector position :" + position);
        // position comes from the three-tab bar, so 0 to 2; any other value would throw
        // ArrayIndexOutOfBoundsException.
        changeFragment(fragmentTags[position]);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @OnClick({R.id.btn_navReset, R.id.btn_show_cost})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navReset:
                reSetNav();
                closeDrawerLayout();
                break;
            case R.id.btn_show_cost:
                // The colour below is read after this toggle, so color_6 marks the grid as open
                // and color_whide marks it as closed.
                gvNav.setVisibility(gvNav.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                btnShowCost.setTextColor(gvNav.getVisibility() == View.VISIBLE ? getResources
                        ().getColor(R.color.color_6) : getResources
                        ().getColor(R.color.color_whide));
                break;
            default:
                break;
        }
    }

    /**
     * Restores the sort-drawer defaults: cost grid hidden, cost selection back to position 0, and
     * sorting by collectionCount.
     */
    public void reSetNav() {
        gvNav.setVisibility(View.GONE);
        needShowCost = false;
        btnShowCost.setTextColor(gvNav.getVisibility() == View.VISIBLE ? getResources()
                .getColor(R.color.color_6) : getResources
                ().getColor(R.color.color_whide));
        costAdapter.setSelected(0);
        caseListFragment.refreshNavigationStatus("全部", 2);//重置所选的价格
        // If this check changes the selected button, onCheckedChanged runs and calls
        // closeDrawerLayout as well.
        orderBy = "collectionCount";
        orderByGroup.check(R.id.btn_orderBy_scs);
    }

    /**
     * Written by costItemClickListener, cleared by reSetNav, and read only when
     * showDrawerLayout(2) decides the grid's visibility.
     */
    private boolean needShowCost;

    /**
     * Attached to gvNav in onCreate, so it handles cost picks, while picks in lvNav go to
     * onItemClick instead.
     */
    AdapterView.OnItemClickListener costItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 means no cost filter; needShowCost then keeps the cost grid collapsed the
            // next time the sort drawer opens.
            if (position == 0) {
                needShowCost = false;
            } else {
                needShowCost = true;
            }
            // The selection lives in the adapter, and closeDrawerLayout reads it back through
            // getSelectorId.
            costAdapter.setSelected(position);
            closeDrawerLayout();
        }
    };

    /**
     * Panel the drawer last showed: 0 is style, 1 is house type, 2 is cost and sort. Only
     * showDrawerLayout sets it.
     */
    private int drawerIndex;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("jam", "======drawerIndex======" + drawerIndex);
        // drawerIndex comes from the last showDrawerLayout call; only 0 and 1 use lvNav, while
        // index 2 uses gvNav with costItemClickListener.
        switch (drawerIndex) {
            case 0:
                styleAdapter.setSelected(position);
                Log.d("jam", "======drawerIndex======" + drawerIndex);
                closeDrawerLayout();
                break;
            case 1:
                houseTypeAdapter.setSelected(position);
                closeDrawerLayout();
                break;
            default:
                break;
        }
    }

    /**
     * Reports every filter together, not only the one just changed: both list selections, the cost
     * selection, the sort field and its label. It needs initNavAdapter to have run and
     * caseListFragment to be set, or it throws NullPointerException.
     */
    private void closeDrawerLayout() {
        drawerRoot.closeDrawers();
        caseListFragment.onClose(styleAdapter.getSelectorId(), houseTypeAdapter.getSelectorId
                (), costAdapter.getSelectorId(), orderBy, orderByText, true);
    }

    /**
     * Sort field sent on every closeDrawerLayout call; it starts as collectionCount, the same
     * value reSetNav restores.
     */
    private String orderBy = "collectionCount";
    private String orderByText = "排序";

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each choice sets the server's sort field and the text shown on the sort button.
        switch (checkedId) {
            case R.id.btn_orderBy_zxsx:
                orderBy = "onlineTime";
                orderByText = "最新上线";
                break;
            case R.id.btn_orderBy_cjl:
                //成交量
                orderBy = "dealCount";
                orderByText = "成交量";
                break;
            case R.id.btn_orderBy_scs:
                //收藏数
                orderBy = "collectionCount";
                orderByText = "收藏数";
                break;
            case R.id.btn_orderBy_hps:
                //好评数
                orderBy = "praiseCount";
                orderByText = "好评数";
                break;
            case R.id.btn_orderBy_hjs:
                //获奖数
                orderBy = "awardCount";
                orderByText = "获奖数";
                break;
            default:
                break;
        }
        // Runs after every checked change, including one triggered by reSetNav's check, so the
        // drawer closes and the fragment receives the new sort.
        closeDrawerLayout();
    }

    /**
     * No extras and no FLAG_ACTIVITY_NEW_TASK are set, so Android expects the caller's context to
     * be an Activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any of the view fields below are used.
        ButterKnife.bind(this);
        drawerRoot.setStatusBarBackground(R.color.colorPrimaryDark);
        ViewGroup.LayoutParams lp = rightDrawer.getLayoutParams();
        // The drawer takes two thirds of the screen width; for example, 1080 * 8 / 12 = 720 px.
        // Multiplying first matters, because 8 / 12 alone is 0 in integer arithmetic.
        lp.width = ScreenUtils.getScreenWidth() * 8 / 12;
        rightDrawer.setLayoutParams(lp);
        // Locked closed so it cannot be swiped open; showDrawerLayout opens it from code.
        drawerRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        orderByGroup.setOnCheckedChangeListener(this);
        if (savedInstanceState != null) {
            // The tab fragments come back restored, so hideFragmentByTag has to hide them too.
            mainFragmentTags.addAll(Arrays.asList(fragmentTags));
        }
        initTabLayout();
        // Must follow initTabLayout, since it selects a tab from the data set there; it also
        // creates the case list fragment that closeDrawerLayout needs.
        selectTabFromPosition(0);
        // One listener serves lvNav for both the style and house-type panels, and onItemClick
        // tells them apart through drawerIndex.
        lvNav.setOnItemClickListener(this);
        gvNav.setOnItemClickListener(costItemClickListener);
    }

    /**
     * Must be called before showDrawerLayout, which sets these adapters on the lists; every list
     * starts with position 0 selected.
     */
    public void initNavAdapter(List<CaseTypeEnum> styleList, List<CaseTypeEnum> houseTypeList,
                               List<CaseTypeEnum> costList) {
        styleAdapter = new NewCaseTypeAdapter(styleList, context);
        houseTypeAdapter = new NewCaseTypeAdapter(houseTypeList, context);
        costAdapter = new NewCostAdapter(costList, context);
        styleAdapter.setSelected(0);
        houseTypeAdapter.setSelected(0);
        costAdapter.setSelected(0);
    }

    /**
     * 0 - 风格； 1- 户型； 2 - 价格；
     *
     * @param index
     */
    public void showDrawerLayout(int index) {
        // Stored before the panel is built, so item clicks on the shown panel are routed by
        // onItemClick.
        drawerIndex = index;
        switch (index) {
            case 0:
                tvSlidingTitle.setText("风格筛选");
                btnShowCost.setVisibility(View.GONE);
                lvNav.setVisibility(View.VISIBLE);
                gvNav.setVisibility(View.GONE);
                orderByGroup.setVisibility(View.GONE);
                btnNavReset.setVisibility(View.GONE);
                lvNav.setAdapter(styleAdapter);
                break;
            case 1:
                tvSlidingTitle.setText("房型筛选");
                btnShowCost.setVisibility(View.GONE);
                lvNav.setVisibility(View.VISIBLE);
                btnNavReset.setVisibility(View.GONE);
                gvNav.setVisibility(View.GONE);
                orderByGroup.setVisibility(View.GONE);
                lvNav.setAdapter(houseTypeAdapter);
                break;
            case 2:
                tvSlidingTitle.setText("排序");
                btnShowCost.setVisibility(View.VISIBLE);
                // The cost grid reopens expanded only when a non-zero cost was picked; btnShowCost
                // can still toggle it.
                gvNav.setVisibility(needShowCost ? View.VISIBLE : View.GONE);
                lvNav.setVisibility(View.GONE);
                btnNavReset.setVisibility(View.VISIBLE);
                gvNav.setAdapter(costAdapter);
                orderByGroup.setVisibility(View.VISIBLE);
                break;
            // Any other index changes no panel but still stores drawerIndex and opens the drawer;
            // lvNav clicks then fall into onItemClick's default case and are ignored.
            default:
                break;
        }
        drawerRoot.openDrawer(Gravity.RIGHT);
    }

    private void initTabLayout() {
        for (int i = 0; i < mTitles.length; i++) {
            // TabEntity receives the selected icon before the unselected one.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tlMain.setTabData(mTabEntities);
        tlMain.setOnTabSelectListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three tab fragments share this container, so the fragment found by id is not tied to
        // the visible tab. If no fragment is attached, the call throws NullPointerException.
        getSupportFragmentManager().findFragmentById(R.id.contentFragment).onActivityResult
                (requestCode, resultCode, data);
    }

    /**
     * Moves the tab bar highlight and then swaps the content; position must be 0 to 2.
     */
    public void selectTabFromPosition(int position) {
        tlMain.setCurrentTab(position);
        // changeFragment is called explicitly rather than relying on the tab listener to fire for
        // setCurrentTab.
        changeFragment(fragmentTags[position]);
    }

    /**
     * 替换Fragment
     *
     * @param tag 目标Fragment的tag
     */
    private void changeFragment(String tag) {
        // Each tag is recorded once; hideFragmentByTag walks only this list, so a fragment can be
        // hidden only after its tab has been opened at least once.
        if (!mainFragmentTags.contains(tag)) {
            mainFragmentTags.add(tag);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A fragment already in the manager, for example one restored after recreation, is shown
        // instead of added again, so the container never gets a second copy.
        if (tag.equals(fragmentTags[0])) {
            // The field is reassigned on every visit to this tab, so closeDrawerLayout and
            // reSetNav act on the instance the manager actually holds.
            caseListFragment = (CaseListFragment) fragmentManager.findFragmentByTag(tag);
            if (caseListFragment == null) {
                caseListFragment = CaseListFragment.newInstance();
                transaction.add(R.id.contentFragment, caseListFragment, tag);
            } else {
                transaction.show(caseListFragment);
            }
        } else if (tag.equals(fragmentTags[1])) {
            myConversationListFragment = (MyConversationListFragment) fragmentManager
                    .findFragmentByTag(tag);
            if (myConversationListFragment == null) {
                myConversationListFragment = new MyConversationListFragment();
                transaction.add(R.id.contentFragment, myConversationListFragment, tag);
            } else {
                transaction.show(myConversationListFragment);
            }
        } else if (tag.equals(fragmentTags[2])) {
            personFragment = (PersonFragment) fragmentManager.findFragmentByTag(tag);
            if (personFragment == null) {
                personFragment = PersonFragment.newInstance();
                // The presenter is created only together with a new fragment; when an existing
                // PersonFragment is found, personPresenter is left as it was.
                personPresenter = new PersonPresenter(context, personFragment);
                transaction.add(R.id.contentFragment, personFragment, tag);
            } else {
                transaction.show(personFragment);
            }
        }
        // The hides go into the same transaction as the add or show, so the switch is applied as
        // one step, and the target tag itself is skipped.
        hideFragmentByTag(tag, transaction);
        // commit schedules the transaction; the fragment is attached when it runs, not by the time
        // this call returns.
        transaction.commit();
    }

    private void hideFragmentByTag(String tag, FragmentTransaction fragmentTransaction) {
        for (int i = 0; i < mainFragmentTags.size(); i++) {
            Fragment tempF = getSupportFragmentManager().findFragmentByTag(mainFragmentTags.get
                    (i));
            // A recorded tag with no fragment in the manager yields null and is skipped.
            if (tempF != null)
                if (!mainFragmentTags.get(i).equals(tag)) {
                    fragmentTransaction.hide(tempF);
                }
        }
    }


    /**
     * Static, so every MainActivity instance shares the pending-exit flag, and the flag outlives
     * activity recreation until the timer clears it.
     */
    private static Boolean isExit = false;

    /**
     * 连续点击
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to exitBy2Click; super.onKeyDown is never called, for this or any other
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }

        return false;

    }

    private void exitBy2Click() {
        // The first press arms the flag and schedules a one-shot reset after 2000 ms; a Back press
        // inside that window takes the else branch.
        if (isExit == false) {
            isExit = true; // 准备退出
            T.showShort(this, "再按一次退出程序");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务


        } else {
            // Logs out of RongIM and disconnects it before the activities are finished.
            if (RongIM.getInstance() != null) {
                //退出融云
                RongIM.getInstance().logout();
                RongIM.getInstance().disconnect();
            }
            // finishAffinity finishes this activity and those below it in the current task that
            // share its affinity.
            ActivityCompat.finishAffinity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the superclass teardown.
        ButterKnife.unbind(this);
    }
}

/*
 * Robolectric tests of the main screen, checked against the cases the ApiStubServer returns. They
 * cover its three tabs, the paged case list and the drawer filters for style, house type, cost and
 * order. Helpers keep the current activity and list in fields, read case names by binding every
 * adapter position, and open or close the right drawer while polling its state. Other tests
 * recreate the activity mid-load or on the chat tab, exit with two back presses, and start with
 * the server down.
 */
package com.garverix.android.ywmj.client.function.mainfunction;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.garverix.android.ywmj.client.AppTestBase;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.function.newcasedetail.CaseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

public class MainActivityTest extends AppTestBase {
    /**
     * Case names on page one, in the order the ApiStubServer gives with no filter and the default
     * order.
     */
    private static final String[] FIRST_PAGE = {"湖畔中式别墅", "现代跃层", "欧式雅居", "古典复式", "城南现代三居",
            "北欧庭院", "北欧小复式", "极简小宅", "新中式两居", "法式公寓"};
    private MainActivity activity;
    private RecyclerView cases;

    private void launch() throws Exception {
        // setup takes the activity through create, start and resume, after which shows waits for
        // the answers.
        shows(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private void shows(MainActivity a) throws Exception {
        activity = a;
        cases = activity.findViewById(R.id.rv_case_list);
        View style = activity.findViewById(R.id.btn_nav_style);
        // Also waits for the style button's click listener, so the filter tests never click a
        // button that has no listener yet.
        waitUntil("page 1 and filters", () -> cases.getAdapter().getItemCount() == 10 && style.hasOnClickListeners());
    }

    @SuppressWarnings("unchecked")
    private List<String> names() {
        RecyclerView.Adapter a = cases.getAdapter();
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Binds every position into a fresh holder of view type 0, so names also covers items
            // not laid out on screen. This works only while all rows share that view type.
            RecyclerView.ViewHolder h = a.createViewHolder(cases, 0);
            a.bindViewHolder(h, i);
            l.add(((TextView) h.itemView.findViewById(R.id.tv_case_name)).getText().toString());
        }
        return l;
    }

    private void expect(String... n) throws Exception {
        // Polls because each filter change reloads the list on another thread.
        waitUntil(asList(n).toString(), () -> names().equals(asList(n)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void drawerIs(boolean open) throws Exception {
        DrawerLayout d = activity.findViewById(R.id.drawer_root);
        waitUntil("drawer " + open, () -> {
            // computeScroll advances the drawer's slide on each poll. Without it, isDrawerOpen may
            // not reach the expected value.
            d.computeScroll();
            return d.isDrawerOpen(Gravity.RIGHT) == open;
        });
    }

    private List<String> open(int button) throws Exception {
        activity.findViewById(button).performClick();
        drawerIs(true);
        // Returns the drawer's texts: its title followed by the current options.
        return visibleTexts(activity.findViewById(R.id.right_drawer));
    }

    private void click(int list, int position) throws Exception {
        ((AbsListView) activity.findViewById(list)).performItemClick(null, position, position);
        // Picking an option closes the drawer, so waiting for the close confirms the pick was
        // handled.
        drawerIs(false);
    }

    @Test
    public void launchShowsTabsAndFirstPage() throws Exception {
        launch();
        assertEquals(asList("作品", "聊天", "我的"), visibleTexts(activity.findViewById(R.id.tl_main)));
        expect(FIRST_PAGE);
    }

    @Test
    public void recreatedWhileLoadingShowsPageAndFilters() throws Exception {
        // hold keeps the first activity's requests waiting, so the recreate happens while they are
        // still open.
        try (ServerSocket delayed = hold()) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.recreate();
            // the old fragment's requests are answered only now, after it was detached
            answer(delayed);
            // The new activity's own requests also go through, and it must show page one and a
            // filled style drawer.
            shows(controller.get());
            expect(FIRST_PAGE);
            assertEquals(asList("风格筛选", "全部", "现代", "中式", "欧式", "北欧"), open(R.id.btn_nav_style));
        }
    }

    @Test
    public void recreatedOnTheChatTabShowsOnlyTheCases() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shows(controller.get());
        // Selects the chat tab and then recreates. The restored activity must show the case
        // fragment again and keep the chat fragment hidden.
        controller.get().selectTabFromPosition(1);
        shadowOf(getMainLooper()).idle();
        FragmentManager restored = controller.recreate().get().getSupportFragmentManager();
        assertFalse(restored.findFragmentByTag("tag_case").isHidden());
        assertTrue(restored.findFragmentByTag("tag_conversation").isHidden());
    }

    @Test
    public void tabsShowOneKeptFragment() throws Exception {
        launch();
        ViewGroup tabs = activity.findViewById(R.id.tl_main);
        // Switching tabs hides the other fragments rather than replacing them, so tab 0 gets back
        // the same instance.
        Fragment first = activity.getSupportFragmentManager().findFragmentByTag("tag_case");
        tabs.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment chat = activity.getSupportFragmentManager().findFragmentByTag("tag_conversation");
        assertTrue(first.isHidden());
        assertFalse(chat.isHidden());
        tabs.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment person = activity.getSupportFragmentManager().findFragmentByTag("tang_person");
        assertTrue(first.isHidden() && chat.isHidden());
        assertFalse(person.isHidden());
        tabs.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertSame(first, activity.getSupportFragmentManager().findFragmentByTag("tag_case"));
        assertFalse(first.isHidden());
        assertTrue(chat.isHidden() && person.isHidden());
    }

    @Test
    public void loadsMoreAndOpensACase() throws Exception {
        launch();
        // A large scroll reaches the end of the list and loads page two, four cases, for a total
        // of 14.
        cases.scrollBy(0, 100000);
        waitUntil("page 2", () -> cases.getAdapter().getItemCount() == 14);
        assertEquals(asList("阳光复式", "禅意别墅", "简约别墅", "都市一居"), names().subList(10, 14));
        cases.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // After scrolling back to the top, child 0 is the first case, whose id is 2.
        cases.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaseDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("KEY_CASE_ID", 0));
    }

    @Test
    public void styleAndHouseTypeFilterTheList() throws Exception {
        launch();
        assertEquals(asList("风格筛选", "全部", "现代", "中式", "欧式", "北欧"), open(R.id.btn_nav_style));
        // Position 1 picks the option that the bar then shows as the style label. The house-type
        // pick narrows that list further, so the filters combine.
        click(R.id.lv_nav, 1);
        expect("现代跃层", "城南现代三居", "极简小宅", "阳光复式", "简约别墅", "都市一居");
        assertEquals(asList("房型筛选", "全部", "平层", "复式", "别墅"), open(R.id.btn_nav_houseType));
        click(R.id.lv_nav, 1);
        expect("城南现代三居", "极简小宅", "都市一居");
        // The filter bar's labels show both picks, while the order label is unchanged.
        assertEquals(asList("现代", "平层", "排序"), visibleTexts((View) activity.findViewById(R.id.btn_nav_style).getParent()));
    }

    @Test
    public void costOrderAndResetFilterTheList() throws Exception {
        launch();
        List<String> orders = asList("排序", "价格", "最新上线", "成交量", "收藏数", "好评数", "获奖数", "重置");
        assertEquals(orders, open(R.id.btn_nav_orderBy));
        TextView cost = activity.findViewById(R.id.btn_show_cost);
        View grid = activity.findViewById(R.id.gv_nav);
        // The cost toggle opens the cost grid and colors its label color_6. A second click hides
        // the grid.
        cost.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("全部", "50万以下", "50-100万", "100万以上"), visibleTexts(grid));
        assertEquals(activity.getResources().getColor(R.color.color_6), cost.getCurrentTextColor());
        cost.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, grid.getVisibility());
        cost.performClick();
        // The third toggle reopens the grid so that position 3, the last range, can be picked.
        click(R.id.gv_nav, 3);
        expect("湖畔中式别墅", "古典复式", "法式公寓", "简约别墅");
        open(R.id.btn_nav_orderBy);
        // The grid stays open when the drawer is opened again.
        assertEquals(View.VISIBLE, grid.getVisibility());
        activity.findViewById(R.id.btn_orderBy_zxsx).performClick();
        drawerIs(false);
        // Choosing an order keeps the cost filter and only reorders its four cases.
        expect("法式公寓", "简约别墅", "古典复式", "湖畔中式别墅");
        assertEquals(asList("全部", "全部", "最新上线"), visibleTexts((View) activity.findViewById(R.id.btn_nav_style).getParent()));
        open(R.id.btn_nav_orderBy);
        // After reset, page one returns, the order button shows the label checked below, and the
        // drawer still lists every order.
        activity.findViewById(R.id.btn_navReset).performClick();
        drawerIs(false);
        expect(FIRST_PAGE);
        assertEquals("收藏数", text(R.id.btn_nav_orderBy));
        assertEquals(orders, open(R.id.btn_nav_orderBy));
        // A different order over the unfiltered cases returns ten cases in a new sequence and sets
        // the order label.
        activity.findViewById(R.id.btn_orderBy_cjl).performClick();
        drawerIs(false);
        expect("湖畔中式别墅", "欧式雅居", "北欧小复式", "都市一居", "北欧庭院", "禅意别墅", "极简小宅", "城南现代三居", "阳光复式", "简约别墅");
        assertEquals("成交量", text(R.id.btn_nav_orderBy));
    }

    @Test
    public void backTwiceExits() throws Exception {
        launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A RongIM sub-conversation list is started first, so that after the second back press
        // RongIM can be checked to be disconnected.
        RongIM.getInstance().startSubConversationList(activity);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press following the first finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        assertFalse(RongIM.getInstance().isConnected());
    }

    @Test
    public void serverDownShowsErrorAndDisablesFilters() throws Exception {
        // Nulled so that stopServer skips it.
        server.stop();
        server = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("network error", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[]{R.id.btn_nav_style, R.id.btn_nav_houseType, R.id.btn_nav_orderBy}) {
            // With no answers loaded, these clicks must not fill the drawer, so its title stays
            // empty.
            activity.findViewById(id).performClick();
        }
        assertEquals("", text(R.id.tv_sliding_title));
    }
}

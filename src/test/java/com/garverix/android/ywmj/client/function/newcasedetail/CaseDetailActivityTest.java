/*
 * Robolectric tests for the case detail screen. Each test starts CaseDetailActivity through its
 * static start method from a bare host activity, then waits for the screen to fill from the test
 * server. It then checks views, toasts, dialogs and started intents, and reads server state back
 * through the same ApiService. The static helpers are also used by DetailInfomationTest through a
 * static import. Tests that stop the server set the field to null, and the hold, answer and
 * answerErrors calls change how replies reach the screen before the next request.
 */
package com.garverix.android.ywmj.client.function.newcasedetail;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garverix.android.ywmj.client.AppTestBase;
import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.UserBean;
import com.garverix.android.ywmj.client.function.introduction.IntroductionActivity.TYPE;
import com.garverix.android.ywmj.client.function.newcasedetail.infomation.DetailInfomationFragment;
import com.garverix.android.ywmj.client.function.newcasedetail.realscene.RealSceneFragment;
import com.garverix.android.ywmj.client.function.newcasedetail.team.ProductionTeamFragment;
import com.garverix.android.ywmj.client.utils.UserManager;
import com.garverix.android.ywmj.client.utils.net.ApiService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

import io.rong.imkit.RongStandInActivity;

public class CaseDetailActivityTest extends AppTestBase {
    /**
     * Expected both on the clipboard after "copy link" and at the end of the WeChat share text.
     */
    private static final String URL = "http://127.0.0.1:8080/share/case1.html";
    /**
     * Used to read server state back after a UI action, for example whether case 1 is now
     * collected.
     */
    private final ApiService api = MyApp.getApiService();

    /**
     * The activity is built but never created. It serves only as a context and as the place where
     * a start call records its intent.
     */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).get();
    }

    /**
     * Consumes one intent recorded by the host's shadow and runs the full setup lifecycle on a new
     * activity built from it. Some start call must have run on the host first.
     */
    static <T extends Activity> T started(Activity host, Class<T> c) {
        return Robolectric.buildActivity(c, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Going through CaseDetailActivity.start means the extras are built exactly as the app builds
     * them, not by hand in the test.
     */
    static CaseDetailActivity open(int caseId) {
        Activity host = host();
        CaseDetailActivity.start(host, caseId);
        return started(host, CaseDetailActivity.class);
    }

    /**
     * Returns the first attached fragment of the given type, or null. A null makes the caller's
     * getView call fail at once.
     */
    private static <T> T frag(CaseDetailActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    /**
     * Idling the main looper runs the work the click posted before returning. Server replies can
     * still come later, which is why callers follow with waitUntil.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id that the collect button's drawable was created from. Tests compare it
     * with the two mipmap ids to tell collected from not collected.
     */
    private static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.topRight_second)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Gives null unless the latest dialog is an AlertDialog, so ok() on a screen with no such
     * dialog fails with a NullPointerException.
     */
    private static AlertDialog dialog() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * A blocking execute call that asks the server directly whether case 1 is collected. It
     * bypasses the screen.
     */
    private boolean collected() throws Exception {
        return api.getCaseDetailBannerBean(1).execute().body().getData().isCollected();
    }

    /**
     * Stores a user with id 100 straight into UserManager, skipping the login screen. Only checks
     * made after this call see a signed-in user.
     */
    private static void signIn(Activity a) {
        UserManager.saveUser(a, new UserBean(100, "测试用户", null));
    }

    @Test
    public void reportsTheVisitAndShowsThreeTabs() throws Exception {
        CaseDetailActivity a = open(1);
        // The cost text stays empty until the detail reply has been applied, so the visit count
        // below is read only after the screen has loaded.
        waitUntil("the details", () -> !text(a, R.id.tv_allCost).isEmpty());
        assertEquals(122.0, api.upDateVisitNum(1).execute().body().getData());
        assertEquals(Arrays.asList("现场实景", "原创团队", "详细资料"), visibleTexts(a.findViewById(R.id.tl_title)));
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.vp_content)).getAdapter();
        // All three pages come from the adapter's getItem, in the same order as the three tab
        // titles checked above.
        assertTrue(pages.getItem(0) instanceof RealSceneFragment && pages.getItem(1) instanceof ProductionTeamFragment
                && pages.getItem(2) instanceof DetailInfomationFragment);
    }

    @Test
    public void collectsAndCancels() throws Exception {
        CaseDetailActivity a = open(1);
        signIn(a);
        // The connect button reading "回到聊天" is the sign that the banner reply has arrived.
        // Clicking collect earlier could act on missing banner data.
        waitUntil("the banner", () -> text(a, R.id.tv_connectTeam).equals("回到聊天"));
        // The first click should turn the icon light and set the server flag; the second click at
        // 121 reverses both.
        click(a, R.id.topRight_second);
        waitUntil("collected", () -> icon(a) == R.mipmap.nav_collect_light_ico);
        assertTrue(collected());
        click(a, R.id.topRight_second);
        waitUntil("cancelled", () -> icon(a) == R.mipmap.nav_collect_ico);
        assertFalse(collected());
        // Signed out, a click only shows the sign-in toast. Idling for 500 ms lets any delayed
        // work run, so the unchanged icon and server flag are checked after it.
        UserManager.clearUser(a);
        click(a, R.id.topRight_second);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(R.mipmap.nav_collect_ico, icon(a));
        assertFalse(collected());
    }

    @Test
    public void sharesByLinkWechatAndWeibo() throws Exception {
        CaseDetailActivity a = open(1);
        // The click is repeated inside the wait because the share dialog only appears once the
        // share data has loaded. Each attempt that shows no dialog is simply retried.
        waitUntil("sharing", () -> {
            click(a, R.id.topRight);
            return dialog() != null;
        });
        dialog().findViewById(R.id.btn_copyLink).performClick();
        assertEquals(URL, a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        click(a, R.id.topRight);
        dialog().findViewById(R.id.btn_shareToWeibo).performClick();
        // No Weibo package is registered with the shadow package manager, so this share path ends
        // in a toast.
        assertEquals("未安装微博", ShadowToast.getTextOfLatestToast());
        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        // Registering a WeChat activity with an ACTION_SEND text/plain filter lets the package
        // manager resolve it, so the share sends an explicit intent to that component.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(wx);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(wx, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        click(a, R.id.topRight);
        dialog().findViewById(R.id.btn_shareToWechat).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(wx, sent.getComponent());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(URL));
    }

    @Test
    public void contactsTheTeamsOfTheCheckedPhases() throws Exception {
        CaseDetailActivity a = open(2);
        signIn(a);
        // Case 2 has no costs, so the cost layout turning GONE shows that its details have
        // arrived.
        waitUntil("the tabs", () -> a.findViewById(R.id.costLayout).getVisibility() == View.GONE);
        click(a, R.id.btnConnectTeam);
        // Each label stands for one phase of case 2. With nothing checked, OK only toasts "未选中".
        assertEquals(Arrays.asList("聊设计", "聊施工", "聊软装", "聊园林"), visibleTexts(dialog().findViewById(R.id.lv_choose)));
        ok();
        assertEquals("未选中", ShadowToast.getTextOfLatestToast());
        click(a, R.id.btnConnectTeam);
        ((ListView) dialog().findViewById(R.id.lv_choose)).getChildAt(3).performClick();
        // The fourth row (聊园林) was checked above. After OK the chat opens for case 2, only the
        // team at index 1 joins the session, and the first team stays out.
        ok();
        waitUntil("the chat", () -> text(a, R.id.tv_connectTeam).equals("回到聊天"));
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(RongStandInActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("KEY_WHAT").endsWith("(2)"));
        assertFalse(api.getTeamListData("2").execute().body().getData().get(0).isJoinSession());
        assertTrue(api.getTeamListData("2").execute().body().getData().get(1).isJoinSession());
    }

    @Test
    public void opensTheExistingChatGoesBackOrAsksToSignIn() throws Exception {
        Activity host = host();
        CaseDetailActivity.start(host, 1);
        // The controller is kept so that the activity can later be taken through pause, stop,
        // restart and resume, as when returning from the chat.
        ActivityController<CaseDetailActivity> c = Robolectric.buildActivity(CaseDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        CaseDetailActivity a = c.get();
        waitUntil("the banner", () -> text(a, R.id.tv_connectTeam).equals("回到聊天"));
        // While signed out, connect only toasts and starts nothing, even though a chat exists.
        click(a, R.id.btnConnectTeam);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        signIn(a);
        click(a, R.id.btnConnectTeam);
        // Once signed in, the same click opens the existing chat of case 1, whose KEY_WHAT ends
        // with the case id in brackets.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("KEY_WHAT").endsWith("(1)"));
        // back from the chat, the case can be collected again
        c.pause().stop().restart().start().resume();
        assertTrue(a.findViewById(R.id.topRight_second).isEnabled());
        // The extra true flag opens the screen as if from a chat. Connect then finishes the
        // activity instead of starting another chat.
        CaseDetailActivity.start(a, 1, true);
        Activity back = started(a, CaseDetailActivity.class);
        click(back, R.id.btnConnectTeam);
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    @Test
    public void contactDialogShowsThePhasesOnceTheyArrive() throws Exception {
        // Try-with-resources closes the held socket even when an assertion fails, so later tests
        // get a free port.
        try (ServerSocket held = hold()) {
            CaseDetailActivity a = open(2);
            signIn(a);
            click(a, R.id.btnConnectTeam);
            // Before the phases reply has been released, the dialog opens with an empty list
            // rather than waiting.
            assertEquals(0, ((ListView) dialog().findViewById(R.id.lv_choose)).getCount());
            dialog().cancel();
            answer(held);
            // The dialog is reopened on every attempt because it does not refresh a list that is
            // already shown. The wait ends once four phases appear.
            waitUntil("the phases", () -> {
                click(a, R.id.btnConnectTeam);
                return ((ListView) dialog().findViewById(R.id.lv_choose)).getCount() == 4;
            });
        }
    }

    @Test
    public void leavingBeforeTheAnswersIsQuiet() throws Exception {
        try (ServerSocket held = hold()) {
            Activity host = host();
            CaseDetailActivity.start(host, 1);
            // The screen is left before any reply arrives. The check at 221 then proves that late
            // replies show no toast.
            leaveAtOnce(host, CaseDetailActivity.class);
            answerAndWait(held);
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void showsTheScenePictures() throws Exception {
        // The fragment's root view is the RecyclerView itself. Its adapter is set only once the
        // pictures arrive, and case 1 has three.
        RecyclerView scenes = (RecyclerView) frag(open(1), RealSceneFragment.class).getView();
        waitUntil("the scenes", () -> scenes.getAdapter() != null);
        assertEquals(3, scenes.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void showsTeamsThatOpenCompanyAndMember() throws Exception {
        CaseDetailActivity a = open(1);
        ListView teams = (ListView) frag(a, ProductionTeamFragment.class).getView();
        waitUntil("the teams", () -> teams.getChildCount() == 3);
        ViewGroup team = (ViewGroup) teams.getChildAt(2);
        assertEquals(Arrays.asList("软装", "赵雪", "软装设计师"), visibleTexts(team));
        // The team type opens the company introduction for user 2. At 245 the first member row
        // opens the employee introduction for user 4 in phase 3.
        team.findViewById(R.id.tv_team_type).performClick();
        Bundle b = shadowOf(a).getNextStartedActivity().getBundleExtra("bundle");
        assertEquals(TYPE.TYPE_COMPANY_INTRODUCTION, b.getSerializable("KEY_TYPE"));
        assertEquals(2, b.getInt("KEY_USER_ID"));
        ((ViewGroup) team.findViewById(R.id.ll_members)).getChildAt(0).performClick();
        b = shadowOf(a).getNextStartedActivity().getBundleExtra("bundle");
        assertEquals(TYPE.TYPE_EMPLOYEE_INTRODUCTION, b.getSerializable("KEY_TYPE"));
        assertEquals(4, b.getInt("KEY_USER_ID"));
        assertEquals(3, b.getInt("KEY_PHASE_ID"));
    }

    @Test
    public void showsRefusalsAndNetworkFailure() throws Exception {
        CaseDetailActivity a = open(99);
        signIn(a);
        // Case 99 is refused by the server. The three requests made on opening each toast a
        // refusal (3), and collect adds a fourth (4).
        waitUntil("refusals", () -> ShadowToast.shownToastCount() == 3);
        click(a, R.id.topRight_second);
        waitUntil("refusal", () -> ShadowToast.shownToastCount() == 4);
        assertEquals("案例不存在", ShadowToast.getTextOfLatestToast());
        server.stop();
        server = null;
        CaseDetailActivity b = open(1);
        // With the server stopped, the same three opening requests each toast a network failure,
        // so the count goes from 4 to 7; collect makes it 8.
        waitUntil("failures", () -> ShadowToast.shownToastCount() == 7);
        click(b, R.id.topRight_second);
        waitUntil("failure", () -> ShadowToast.shownToastCount() == 8);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        // After answerErrors, an error status shows the same "网络连接失败" text as having no
        // connection, as the ninth toast.
        answerErrors();
        click(b, R.id.topRight_second);
        waitUntil("an error status", () -> ShadowToast.shownToastCount() == 9);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}

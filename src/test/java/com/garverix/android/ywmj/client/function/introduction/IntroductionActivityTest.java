/*
 * Robolectric tests of the introduction screen in its company, company-show and employee modes,
 * run against the ApiStubServer that AppTestBase starts. Each test opens the screen through
 * IntroductionActivity.start. It then polls with waitUntil while requests answer on other threads,
 * and checks visible texts, started intents, toasts and the progress dialog. Failure tests stop
 * the server, swap in an HTTP 500 server or hold connections open. This reaches both the
 * network-error path and BaseActivity's cancel-on-destroy path.
 */
package com.garverix.android.ywmj.client.function.introduction;

import static com.garverix.android.ywmj.client.function.introduction.IntroductionActivity.TYPE.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garverix.android.ywmj.client.AppTestBase;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.function.newcasedetail.CaseDetailActivity;
import com.rx.android.jamspeedlibrary.view.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiStubServer;

import java.net.ServerSocket;
import java.util.Arrays;

public class IntroductionActivityTest extends AppTestBase {
    /**
     * Lets IntroductionActivity.start fire from a plain host activity, then builds the screen from
     * the intent it recorded, so the extras are exactly the ones start packs.
     */
    private IntroductionActivity open(IntroductionActivity.TYPE type, int caseId, int userId, int phaseId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntroductionActivity.start(host, type, caseId, userId, phaseId);
        return Robolectric.buildActivity(IntroductionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void companyIntroductionShowsHeaderPagesCasesAndOpensResume() throws Exception {
        IntroductionActivity a = open(TYPE_COMPANY_INTRODUCTION, 1, 1, 0);
        XRecyclerView rv = a.findViewById(R.id.rv_case);
        View decor = a.getWindow().getDecorView();
        // The first page holds ten cases and the header reports 11 other cases, so both the list
        // request and the header request must have answered.
        waitUntil("header and first page", () -> rv.getAdapter().getItemCount() == 10
                && visibleTexts(decor).contains("其他作品 (11)"));
        assertTrue(visibleTexts(decor).containsAll(Arrays.asList("公司简介", "安居装饰", "专注住宅整装十五年。", "公司秀片")));
        // Once both answers are in, the latest dialog, the shared progress dialog, must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (int id : new int[]{R.id.tv_companyShow, R.id.iv_companyShow}) {
            a.findViewById(id).performClick();
            // Runs whatever the click posted to the main looper before the started intent is read.
            shadowOf(a.getMainLooper()).idle();
            Bundle b = shadowOf(a).getNextStartedActivity().getBundleExtra("bundle");
            assertEquals(TYPE_COMPANY_SHOW, b.getSerializable("KEY_TYPE"));
            // Both the text link and the image open the show mode with the userId this screen was
            // given, 1, passed on as KEY_USER_ID.
            assertEquals(1, b.getInt("KEY_USER_ID"));
        }

        // Position 1 holds the first case here. Scrolling it into view gives
        // findViewHolderForAdapterPosition a bound holder to click.
        rv.scrollToPosition(1);
        waitUntil("first case", () -> visibleTexts(decor).contains("湖畔中式别墅"));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked case opens CaseDetailActivity with that case's id, 2.
        assertEquals(2, detail.getIntExtra("KEY_CASE_ID", 0));

        // With the ApiStubServer down, reaching position 10 asks for page two and gets the
        // network-error toast instead.
        server.stop();
        rv.scrollToPosition(10);
        waitUntil("a failed second page", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the final null check sees only toasts raised after the restart.
        ShadowToast.reset();
        server = ApiStubServer.start(8080);
        // Scrolling away and back makes the list ask for page two again. This time it returns one
        // case, making 11.
        rv.scrollToPosition(0);
        shadowOf(a.getMainLooper()).idle();
        rv.scrollToPosition(10);
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == 11);
        rv.scrollToPosition(11);
        long t = System.currentTimeMillis();
        // An empty page gives nothing to poll for, so the test lets one second pass, then checks
        // that the count stayed 11 and no toast appeared.
        waitUntil("an empty third page", () -> System.currentTimeMillis() - t > 1000);
        assertEquals(11, rv.getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void companyWithoutPresentHidesShowLink() throws Exception {
        // For userId 2 and case 13, the header reads a count of 1 and the answer leaves the show
        // link GONE.
        IntroductionActivity a = open(TYPE_COMPANY_INTRODUCTION, 13, 2, 0);
        TextView other = a.findViewById(R.id.tv_other_case);
        waitUntil("header", () -> "其他作品 (1)".equals(other.getText().toString()));
        assertEquals(View.GONE, a.findViewById(R.id.tv_companyShow).getVisibility());
    }

    @Test
    public void companyResumeShowsPicturesAndOpensVideoAnd720() throws Exception {
        IntroductionActivity a = open(TYPE_COMPANY_SHOW, 0, 1, 0);
        View decor = a.getWindow().getDecorView();
        waitUntil("pictures", () -> visibleTexts(decor).contains("自有施工队伍。"));
        assertTrue(visibleTexts(decor).containsAll(Arrays.asList("公司秀片", "团队", "设计师三十余名。", "工艺")));
        // The 720 button is visible for this company, and both buttons open ACTION_VIEW intents on
        // the URLs the ApiStubServer returns.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_720).getVisibility());
        a.findViewById(R.id.iv_video).performClick();
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("http://127.0.0.1:8080/video/company1.mp4", video.getDataString());
        a.findViewById(R.id.iv_720).performClick();
        assertEquals("http://127.0.0.1:8080/720/company1.html", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void employeeIntroductionShowsMember() throws Exception {
        IntroductionActivity a = open(TYPE_EMPLOYEE_INTRODUCTION, 1, 1, 1);
        TextView name = a.findViewById(R.id.tv_name);
        waitUntil("member", () -> "张明".equals(name.getText().toString()));
        assertTrue(visibleTexts(a.getWindow().getDecorView()).containsAll(Arrays.asList("成员介绍", "首席设计师", "从业十二年，擅长现代风格。")));
        ImageView portrait = a.findViewById(R.id.iv_portrait);
        waitUntil("portrait", () -> portrait.getDrawable() instanceof RoundedBitmapDrawable);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void companyResumeOpensNothingBeforeItArrives() throws Exception {
        // The ApiStubServer refuses userId 99, so the resume never arrives.
        IntroductionActivity a = open(TYPE_COMPANY_SHOW, 0, 99, 0);
        // Round 0 clicks before the refusal comes back and round 1 clicks after it. Neither round
        // may start an activity, because no URL was ever received.
        for (int round = 0; round < 2; round++) {
            a.findViewById(R.id.iv_video).performClick();
            a.findViewById(R.id.iv_720).performClick();
            assertNull(shadowOf(a).getNextStartedActivity());
            waitUntil("refusal", () -> "公司不存在".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    private void assertMessage(String message, IntroductionActivity.TYPE type, int caseId, int userId) throws Exception {
        // Cleared first so a toast left over from the previous screen cannot satisfy the wait.
        ShadowToast.reset();
        open(type, caseId, userId, 1);
        waitUntil(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failuresShowServerMessageOrNetworkError() throws Exception {
        // the company introduction goes last each time: its two requests each toast the same message
        assertMessage("公司不存在", TYPE_COMPANY_SHOW, 0, 99);
        assertMessage("用户不存在", TYPE_EMPLOYEE_INTRODUCTION, 1, 99);
        assertMessage("公司不存在", TYPE_COMPANY_INTRODUCTION, 1, 99);
        // Nulled so that stopServer does not stop it a second time.
        server.stop();
        server = null;
        for (IntroductionActivity.TYPE type : Arrays.asList(TYPE_COMPANY_SHOW, TYPE_EMPLOYEE_INTRODUCTION, TYPE_COMPANY_INTRODUCTION)) {
            assertMessage("网络连接失败", type, 1, 1);
        }
        // A 500 answer with no body must give the same network-error toast as having no server at
        // all.
        answerErrors();
        assertMessage("网络连接失败", TYPE_COMPANY_INTRODUCTION, 1, 1);
    }

    @Test
    public void leavingBeforeTheAnswersIsQuiet() throws Exception {
        // hold leaves each request unanswered until answerAndWait, so every screen is destroyed
        // while its calls are still open. BaseActivity.onDestroy cancels them, and the cancelled
        // failures raise no toast.
        try (ServerSocket held = hold()) {
            for (IntroductionActivity.TYPE type : Arrays.asList(TYPE_COMPANY_INTRODUCTION, TYPE_COMPANY_SHOW, TYPE_EMPLOYEE_INTRODUCTION)) {
                Activity host = Robolectric.buildActivity(Activity.class).setup().get();
                IntroductionActivity.start(host, type, 1, 1, 1);
                leaveAtOnce(host, IntroductionActivity.class);
            }
            answerAndWait(held);
            // answerAndWait gives any late callback one second to raise a toast before this check.
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }
}

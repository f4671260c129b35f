/*
 * Robolectric tests of signing in and out from the third tab of MainActivity. Before each test the
 * activity is built, tab position 2 is selected and the looper idled. The test then types a phone
 * number, clicks login and checks the user views and the user stored by UserManager.
 */
package com.garverix.android.ywmj.client.function.person;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garverix.android.ywmj.client.AppTestBase;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.function.mainfunction.MainActivity;
import com.garverix.android.ywmj.client.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PersonFragmentTest extends AppTestBase {
    /**
     * Kept so that a test can recreate the activity and continue with the new instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openMineTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.selectTabFromPosition(2);
        // Idling lets the tab switch finish, so the login views exist before findViewById runs.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The click only sends the request. The reply comes later, so callers wait for its effect.
     */
    private void login(String phone) {
        ((TextView) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void signsInAndOut() throws Exception {
        login("13800000000");
        View user = activity.findViewById(R.id.layout_user);
        waitUntil("the user", () -> user.getVisibility() == View.VISIBLE);
        assertEquals("测试用户", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(UserManager.getUser(activity));
        // Signing out is immediate: the stored user is cleared and the views switch back without
        // any wait.
        activity.findViewById(R.id.btn_logout).performClick();
        assertNull(UserManager.getUser(activity));
        assertEquals(View.GONE, user.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_login).getVisibility());
    }

    @Test
    public void signsInAfterMainActivityIsRecreated() throws Exception {
        RecyclerView cases = activity.findViewById(R.id.rv_case_list);
        View style = activity.findViewById(R.id.btn_nav_style);
        // The activity is recreated only after the first page of 10 cases and the style filter are
        // ready. Login then has to reach the new instance, which is why the field is reassigned.
        waitUntil("page 1 and filters", () -> cases.getAdapter().getItemCount() == 10 && style.hasOnClickListeners());
        activity = controller.recreate().get();
        login("13800000000");
        waitUntil("the user", () -> activity.findViewById(R.id.layout_user).getVisibility() == View.VISIBLE);
    }

    @Test
    public void refusesEmptyUnknownAndOffline() throws Exception {
        // A single space counts as empty, so the toast appears at once without a server round
        // trip.
        login(" ");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login("13900000000");
        // An unregistered number gets the server's refusal text as a toast.
        waitUntil("refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        server = null;
        login("13800000000");
        waitUntil("network error", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login stores no user and leaves the login form showing.
        assertNull(UserManager.getUser(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_login).getVisibility());
    }
}

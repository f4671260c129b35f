/*
 * Robolectric tests for the chat tab of MainActivity and for AddTeamActivity. They check that a
 * conversation row starts RongStandInActivity with a KEY_WHAT text and that its add button starts
 * AddTeamActivity with the session id. They also cover adding a team by confirming a dialog, the
 * refusal, failure and error replies, and leaving before replies arrive.
 */
package com.garverix.android.ywmj.client.im;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garverix.android.ywmj.client.AppTestBase;
import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.function.mainfunction.MainActivity;
import com.garverix.android.ywmj.client.im.conversationlist.add_team.AddTeamActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;

import io.rong.imkit.RongStandInActivity;

/**
 * A taller screen lets the lists lay out all their rows, so getChildAt reaches every row the tests
 * click.
 */
@Config(qualifiers = "h800dp")
public class ConversationTest extends AppTestBase {
    @Test
    public void chatTabListsOpensAndAddsMembers() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTabFromPosition(1);
        shadowOf(getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lv_conversation);
        waitUntil("conversations", () -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals(Arrays.asList("城南现代三居群", "添加成员"), visibleTexts(row));
        list.performItemClick(row, 0, 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(RongStandInActivity.class.getName(), chat.getComponent().getClassName());
        // KEY_WHAT joins "群聊", the group name and the session id in brackets.
        assertEquals("群聊: 城南现代三居群 (1)", chat.getStringExtra("KEY_WHAT"));
        row.findViewById(R.id.btn_add_member).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddTeamActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("KEY_SESSION_ID", 0));

        // A second group is created directly through the API. Switching to another tab and back
        // makes the chat tab load again, and the wait passes once the list holds 2 entries.
        MyApp.getApiService().createGroupConversation(2, Arrays.asList("1")).execute();
        activity.selectTabFromPosition(0);
        activity.selectTabFromPosition(1);
        waitUntil("the new conversation", () -> list.getCount() == 2);
    }

    /**
     * Unlike CaseDetailActivityTest.host, this host runs setup. The method returns once the team
     * groups have been laid out.
     */
    private ExpandableListView openAddTeam() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddTeamActivity.start(host, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        AddTeamActivity activity = Robolectric.buildActivity(AddTeamActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.listTeam);
        waitUntil("teams", () -> list.getChildCount() > 0);
        return list;
    }

    /**
     * The row index is a flat child index that mixes group and member rows. Rows 0 to 6 are 设计,
     * 张明, 李娜, 施工, 王强, 软装 and 赵雪, so row 3 is 施工 and row 5 is 软装. The button is returned so the
     * caller can check its state.
     */
    private static TextView confirmAdd(ExpandableListView list, int row) {
        TextView button = (TextView) list.getChildAt(row).findViewById(R.id.btn_addTeam);
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return button;
    }

    @Test
    public void addTeamListsTeamsAndAddsOne() throws Exception {
        ExpandableListView list = openAddTeam();
        // The flat order is each team's type and button label, followed by each member's name and
        // title. The design team already shows "已添加".
        assertEquals(Arrays.asList("设计", "已添加", "张明", "首席设计师", "李娜", "设计助理",
                "施工", "添加", "王强", "项目经理", "软装", "添加", "赵雪", "软装设计师"), visibleTexts(list));
        assertFalse(list.getChildAt(0).findViewById(R.id.btn_addTeam).isEnabled());
        TextView button = confirmAdd(list, 3);
        waitUntil("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("button disabled", () -> !button.isEnabled() && "已添加".equals(button.getText().toString()));
        // After adding row 3, the team at index 1 in session 1 reports joinSession as true.
        assertTrue(MyApp.getApiService().getTeamListData("1").execute().body().getData().get(1).isJoinSession());
    }

    @Test
    public void addTeamRefusedOrOffline() throws Exception {
        ExpandableListView list = openAddTeam();
        // Team "2" is added to session "1" directly first, so the confirm on row 3 gets the
        // server's refusal.
        MyApp.getApiService().addTeam("1", "2").execute();
        confirmAdd(list, 3);
        waitUntil("refused", () -> "该团队已在群聊中".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        server = null;
        confirmAdd(list, 5);
        waitUntil("network error", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared because the next two toasts carry the same text, so each wait needs a fresh
        // toast.
        ShadowToast.reset();
        answerErrors();
        confirmAdd(list, 5);
        waitUntil("an error status", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // Opening the screen while errors are being answered makes its team list load fail with a
        // toast.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddTeamActivity.start(host, 1);
        Robolectric.buildActivity(AddTeamActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        waitUntil("no team list", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingBeforeTheAnswersIsQuiet() throws Exception {
        try (ServerSocket held = hold()) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            AddTeamActivity.start(host, 1);
            leaveAtOnce(host, AddTeamActivity.class);
            // The screen was left before the replies, and the null toast shows that late replies
            // stay silent.
            answerAndWait(held);
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }
}

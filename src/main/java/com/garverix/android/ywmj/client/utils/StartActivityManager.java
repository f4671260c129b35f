/*
 * Static helpers that open the case detail screen, a company's introduction, a RongIM group chat,
 * or the RongIM sub-conversation list, each by passing the given values straight to the target's
 * start call.
 */
package com.garverix.android.ywmj.client.utils;

import android.content.Context;

import com.garverix.android.ywmj.client.function.introduction.IntroductionActivity;
import com.garverix.android.ywmj.client.function.newcasedetail.CaseDetailActivity;

import io.rong.imkit.RongIM;

public class StartActivityManager {
    public static void startCaseDetailActivity(Context context, int caseId) {
        CaseDetailActivity.start(context, caseId);
    }

    /**
     * The company id travels in the userId slot, where IntroductionActivity reads it for TYPE_COMPANY_SHOW.
     */
    public static void startCompanyResumeActivity(Context context, int companyId) {
        // Unlike the company introduction opened from the team list, no case is involved here, so
        // the case id and the last argument are both 0.
        IntroductionActivity.start(context, IntroductionActivity.TYPE.TYPE_COMPANY_SHOW, 0, companyId, 0);
    }

    public static void startConversation(Context context, String id, String title) {
        // Opens the group chat with the given id, titled with the given title.
        RongIM.getInstance().startGroupChat(context, id, title);
    }

    public static void startSubConversationListActivity(Context context) {
        RongIM.getInstance().startSubConversationList(context);
    }
}

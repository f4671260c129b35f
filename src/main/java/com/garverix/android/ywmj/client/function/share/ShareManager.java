/*
 * Shares a case as plain text through Android's send intent. textIntent puts the title in the
 * subject and joins title, description and link into the body. The WeChat method points the intent
 * at one of two WeChat activities, and the Weibo method restricts it to the Weibo package. send
 * starts the intent only if some installed activity resolves it, and otherwise shows the given
 * not-installed message.
 */
package com.garverix.android.ywmj.client.function.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.rx.android.jamspeedlibrary.utils.T;
import com.garverix.android.ywmj.client.data.bean.ShareModel;

/**
 * Hands a case's title, description and link to the WeChat or Weibo app as plain text.
 */
public class ShareManager {
    private Context context;
    private ShareModel model;

    public ShareManager(Context context, ShareModel model) {
        this.context = context;
        this.model = model;
    }

    /**
     * @param flag 0 = chat, 1 = moments
     */
    public void wechatShare(int flag) {
        Intent intent = textIntent();
        // Any flag other than 0, not just 1, selects the timeline activity.
        intent.setComponent(new ComponentName("com.tencent.mm", flag == 0 ? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        send(intent, "未安装微信");
    }

    /**
     * Weibo.
     */
    public void sendSingleMessage() {
        Intent intent = textIntent();
        intent.setPackage("com.sina.weibo");
        send(intent, "未安装微博");
    }

    private Intent textIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
        // With title "A", description "B" and link "U", the body is "A\nB\nU".
        intent.putExtra(Intent.EXTRA_TEXT, model.getTitle() + "\n" + model.getDesc() + "\n" + model.getUrl());
        return intent;
    }

    private void send(Intent intent, String notInstalled) {
        // resolveActivity returns null when no installed activity matches, and in that case the
        // toast replaces startActivity, which would otherwise throw ActivityNotFoundException.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            T.showShort(context, notInstalled);
        } else {
            context.startActivity(intent);
        }
    }
}

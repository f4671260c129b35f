// Stand-in for the IM cloud service's UI kit (RongIM): not rebuilt. It records what the app opens and
// shows it on one plain screen of its own (RongStandInActivity).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private boolean connected = true;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void logout() {
        connected = false;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Opens the group conversation targetId. */
    public void startGroupChat(Context context, String targetId, String title) {
        open(context, "群聊: " + title + " (" + targetId + ")");
    }

    /** Opens the list of group conversations. */
    public void startSubConversationList(Context context) {
        open(context, "群聊列表");
    }

    private void open(Context context, String what) {
        connected = true;
        context.startActivity(new Intent(context, RongStandInActivity.class)
                .putExtra(RongStandInActivity.KEY_WHAT, what));
    }
}

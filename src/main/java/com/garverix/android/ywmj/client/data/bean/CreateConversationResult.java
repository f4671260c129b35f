/*
 * Typed envelope so Gson can parse a create-conversation reply's data as the group conversation's
 * id and name.
 */
package com.garverix.android.ywmj.client.data.bean;

public class CreateConversationResult extends BaseBean<CreateConversationResult.GroupConversationBean> {

    public static class GroupConversationBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

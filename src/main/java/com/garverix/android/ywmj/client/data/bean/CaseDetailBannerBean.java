/*
 * Header data for case detail: share info, a chat id, a collected flag and the list of project
 * phases.
 */
package com.garverix.android.ywmj.client.data.bean;

import java.util.List;

public class CaseDetailBannerBean {
    private ShareBean shareInfo;
    private long chatId;
    private boolean collected;
    private List<PhasesBean> phases;

    public ShareBean getShareInfo() {
        return shareInfo;
    }

    public long getChatId() {
        return chatId;
    }

    public boolean isCollected() {
        return collected;
    }

    public List<PhasesBean> getPhases() {
        return phases;
    }

    /**
     * One project phase, with a numeric code and a description. TeamListItemBean.teamType carries
     * the same code as a string.
     */
    public static class PhasesBean {
        private int code;
        private String desc;
        // chosen in the contact-team dialog, not sent by the server
        private boolean selected;

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * The only setter here, so a dialog can mark choices on the parsed phase objects
         * themselves; Gson leaves it false.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

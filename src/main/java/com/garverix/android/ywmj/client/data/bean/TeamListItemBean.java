/*
 * One team in a case's team list: its phase code and label, its company, whether it has joined the
 * chat session, and its members' profiles.
 */
package com.garverix.android.ywmj.client.data.bean;

import java.util.List;

public class TeamListItemBean {
    // the phase code, as a string
    private String teamType;
    private String teamTypeDesc;
    private int companyId;
    /**
     * Has a setter, so code can change it locally after parsing without another request.
     */
    private boolean joinSession;
    private List<MembersBean> members;

    public String getTeamType() {
        return teamType;
    }

    public String getTeamTypeDesc() {
        return teamTypeDesc;
    }

    public int getCompanyId() {
        return companyId;
    }

    public boolean isJoinSession() {
        return joinSession;
    }

    public void setJoinSession(boolean joinSession) {
        this.joinSession = joinSession;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    /**
     * Team member profile. EmployeeIntroductionFragment also parses its own reply into this type
     * and shows headImage, name, userDetailTypeDesc and resume.
     */
    public static class MembersBean {
        private int userId;
        private String name;
        private String userDetailTypeDesc;
        private String headImage;
        /**
         * Free text that the introduction screen shows as is in its resume view.
         */
        private String resume;

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getUserDetailTypeDesc() {
            return userDetailTypeDesc;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getResume() {
            return resume;
        }
    }
}

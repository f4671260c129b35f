/*
 * User value whose id, name and head image are set once through the constructor; there are no
 * setters.
 */
package com.garverix.android.ywmj.client.data.bean;

public class UserBean {
    private int userId;
    private String name;
    private String headImage;

    public UserBean(int userId, String name, String headImage) {
        this.userId = userId;
        this.name = name;
        this.headImage = headImage;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImage() {
        return headImage;
    }
}

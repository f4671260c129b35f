/*
 * Brand entry that Gson fills from an API reply: a name and a logo.
 */
package com.garverix.android.ywmj.client.data.bean;

public class BrandBean {
    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}

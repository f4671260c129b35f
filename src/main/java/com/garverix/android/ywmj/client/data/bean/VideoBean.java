/*
 * Video reference: the path opened on tap and the cover shown as its preview.
 */
package com.garverix.android.ywmj.client.data.bean;

public class VideoBean {
    private String path;
    private String cover;

    public String getPath() {
        return path;
    }

    public String getCover() {
        return cover;
    }
}

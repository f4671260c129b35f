package com.garverix.android.ywmj.client.data.bean;

import android.graphics.Bitmap;

/**
 * What a share sends: the case page's url, its cover, a description and a title.
 */
public class ShareModel {
    private String url;
    private Bitmap bitmap;
    private String desc;
    private String title;

    public ShareModel(String url, Bitmap bitmap, String desc, String title) {
        this.url = url;
        this.bitmap = bitmap;
        this.desc = desc;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }
}

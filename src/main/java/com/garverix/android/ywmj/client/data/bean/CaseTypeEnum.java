package com.garverix.android.ywmj.client.data.bean;

/**
 * One option of a case filter (style, house type or cost); id 0 is "全部".
 */
public class CaseTypeEnum {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

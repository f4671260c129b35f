/*
 * A named list of BrandBean entries that Gson fills from one API reply.
 */
package com.garverix.android.ywmj.client.data.bean;

import java.util.List;

public class BrandDetailBean {
    private String name;
    private List<BrandBean> brands;

    public String getName() {
        return name;
    }

    public List<BrandBean> getBrands() {
        return brands;
    }
}

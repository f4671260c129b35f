/*
 * Share data for a case, from the case-detail banner reply: the page URL, the cover, the case name
 * and the design concept text.
 */
package com.garverix.android.ywmj.client.data.bean;

public class ShareBean {
    private String url;
    private String cover;
    private String caseName;
    private String designConcept;

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getCaseName() {
        return caseName;
    }

    public String getDesignConcept() {
        return designConcept;
    }
}

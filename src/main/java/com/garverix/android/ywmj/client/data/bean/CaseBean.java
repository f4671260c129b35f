/*
 * One case cell in the list grid: the caseId that opens case detail, the name text and the cover
 * image.
 */
package com.garverix.android.ywmj.client.data.bean;

public class CaseBean {
    private int caseId;
    private String caseName;
    private String caseCover;

    public int getCaseId() {
        return caseId;
    }

    public String getCaseName() {
        return caseName;
    }

    public String getCaseCover() {
        return caseCover;
    }
}

/*
 * Company introduction reply that Gson fills: logo, name, resume text, cover, the count of the
 * company's other cases and a hasPresent flag.
 */
package com.garverix.android.ywmj.client.data.bean;

public class CompanyIntriductionBean {
    private String logo;
    private String name;
    private String resume;
    private String cover;
    private int otherCasesCount;
    private boolean hasPresent;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getResume() {
        return resume;
    }

    public String getCover() {
        return cover;
    }

    public int getOtherCasesCount() {
        return otherCasesCount;
    }

    public boolean isHasPresent() {
        return hasPresent;
    }
}

package com.dorromex.yhyx.ui.fragment0.commodity.details.share;

/**
 * Converted link of a Suning goods (getShareLinks, type 4).
 */
public class SNShareLinkBean {

    private String short_url;

    public String getShort_url() {
        return short_url;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }
}

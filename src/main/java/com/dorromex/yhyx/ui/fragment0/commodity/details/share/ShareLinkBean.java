package com.dorromex.yhyx.ui.fragment0.commodity.details.share;

/**
 * Converted links of a Taobao/Tmall goods (getShareLinks, type 1/5): short link, coupon text and
 * password.
 */
public class ShareLinkBean {

    private String short_url;
    private String coupon_info;
    private String tpwd;

    public String getShort_url() {
        return short_url;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public String getTpwd() {
        return tpwd;
    }

    public void setTpwd(String tpwd) {
        this.tpwd = tpwd;
    }
}

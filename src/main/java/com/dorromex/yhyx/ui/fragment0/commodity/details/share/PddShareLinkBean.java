package com.dorromex.yhyx.ui.fragment0.commodity.details.share;

/**
 * Converted links of a Pinduoduo goods (getShareLinks, type 3). type "pdd" asks the share screen to
 * open schema_url.
 */
public class PddShareLinkBean {

    private String mobile_short_url;
    private String schema_url;
    private String type;
    private WeAppInfoBean we_app_info;

    public String getMobile_short_url() {
        return mobile_short_url;
    }

    public void setMobile_short_url(String mobile_short_url) {
        this.mobile_short_url = mobile_short_url;
    }

    public String getSchema_url() {
        return schema_url;
    }

    public void setSchema_url(String schema_url) {
        this.schema_url = schema_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public WeAppInfoBean getWe_app_info() {
        return we_app_info;
    }

    public void setWe_app_info(WeAppInfoBean we_app_info) {
        this.we_app_info = we_app_info;
    }

    /**
     * Mini-program card of the goods; the share text uses its title.
     */
    public static class WeAppInfoBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

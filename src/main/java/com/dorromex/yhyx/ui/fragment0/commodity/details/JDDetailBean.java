/*
 * Holds a JD goods detail and its coupons as plain fields with getters and setters and no logic.
 * Every price, commission and volume is kept as a string, so any parsing or formatting is left to
 * the code that reads it. Setters store the reference they are given, and lists are not copied.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details;

import java.util.List;

/**
 * JD goods detail (getProductInfo, type 2). collection_type 1 means the goods is in the user's
 * favourites.
 */
public class JDDetailBean {

    /**
     * This is an int, so it reads 0 rather than null when it is never set, and 0 is not the
     * favourite value.
     */
    private int collection_type;
    private String goods_name;
    /**
     * Both price and yh_price are raw strings. Nothing here checks that they are numbers or
     * compares them.
     */
    private String price;
    private String yh_price;
    private String estimate_commission;
    private String volume;
    private String shop_title;
    private String content;
    /**
     * This list of image URLs may be null or empty if the response has none. A caller that builds
     * a gallery from it must handle both cases.
     */
    private List<String> pict_url;
    /**
     * The list may be null or empty. Reading its first entry needs a check for both, or it will
     * throw.
     */
    private List<CouponListBean> coupon_list;

    public int getCollection_type() {
        return collection_type;
    }

    public void setCollection_type(int collection_type) {
        this.collection_type = collection_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getYh_price() {
        return yh_price;
    }

    public void setYh_price(String yh_price) {
        this.yh_price = yh_price;
    }

    public String getEstimate_commission() {
        return estimate_commission;
    }

    public void setEstimate_commission(String estimate_commission) {
        this.estimate_commission = estimate_commission;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPict_url() {
        return pict_url;
    }

    public void setPict_url(List<String> pict_url) {
        this.pict_url = pict_url;
    }

    public List<CouponListBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CouponListBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    /**
     * One coupon; the detail screen shows the first.
     */
    public static class CouponListBean {

        /**
         * The discount is text and is not parsed here.
         */
        private String discount;
        private String link;
        /**
         * The start and end times are opaque strings. No ordering or format is enforced between
         * them.
         */
        private String use_start_time;
        private String use_end_time;

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getUse_start_time() {
            return use_start_time;
        }

        public void setUse_start_time(String use_start_time) {
            this.use_start_time = use_start_time;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }
    }
}

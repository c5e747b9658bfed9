/*
 * Holds a Suning goods detail as plain fields with getters and setters and no logic. It carries
 * goods_name and title side by side, plus reserve and after-coupon prices, a coupon window and the
 * product URL, all as strings. Setters store references as given, and the picture list is not
 * copied.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details;

import java.util.List;

/**
 * Suning goods detail (getProductInfo, type 4). collection_type 1 means the goods is in the user's
 * favourites.
 */
public class SNDetailBean {

    /**
     * This is an int, so a missing value reads as 0, which is not the favourite value.
     */
    private int collection_type;
    /**
     * goods_name and title are separate fields. Nothing here fills one from the other when it is
     * missing.
     */
    private String goods_name;
    /**
     * reserve_price and post_coupon_price are strings. Their difference is not checked against
     * coupon_discount.
     */
    private String reserve_price;
    private String post_coupon_price;
    private String coupon_discount;
    /**
     * The coupon window is two unparsed strings, and neither is required to be present.
     */
    private String coupon_start_time;
    private String coupon_end_time;
    private String product_url;
    private String estimate_commission;
    private String volume;
    /**
     * shop_id is a string kept apart from shop_title, and the two are not linked by any check.
     */
    private String shop_id;
    private String shop_title;
    private String title;
    /**
     * This list may be null or empty, so callers must guard before they read an image.
     */
    private List<String> pict_url;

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

    public String getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public String getPost_coupon_price() {
        return post_coupon_price;
    }

    public void setPost_coupon_price(String post_coupon_price) {
        this.post_coupon_price = post_coupon_price;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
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

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getPict_url() {
        return pict_url;
    }

    public void setPict_url(List<String> pict_url) {
        this.pict_url = pict_url;
    }
}

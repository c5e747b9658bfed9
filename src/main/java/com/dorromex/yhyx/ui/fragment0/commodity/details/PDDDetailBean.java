/*
 * Holds a Pinduoduo goods detail as plain fields with getters and setters and no logic. Prices,
 * the discount, volume, the remaining coupon count and the end time are all strings, so callers
 * must parse them before any arithmetic. Setters keep the caller's list reference, so later
 * changes to that list show through the bean.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details;

import java.util.List;

/**
 * Pinduoduo goods detail (getProductInfo, type 3). collection_type 1 means the goods is in the
 * user's favourites.
 */
public class PDDDetailBean {

    /**
     * This is an int that defaults to 0 when the response leaves it out, and 0 does not mark a
     * favourite.
     */
    private int collection_type;
    private String goods_name;
    /**
     * min_group_price and post_coupon_price are two separate strings. Nothing here keeps them
     * consistent with coupon_discount.
     */
    private String min_group_price;
    private String post_coupon_price;
    private String coupon_discount;
    private String estimate_commission;
    private String volume;
    private String mall_coupon_end_time;
    /**
     * The remaining quantity is text, not a number, so comparing it to zero needs parsing first.
     */
    private String coupon_remain_quantity;
    private String shop_title;
    /**
     * desc_txt, serv_txt and lgst_txt are three independent strings, each shown or skipped by
     * callers on its own.
     */
    private String desc_txt;
    private String serv_txt;
    private String lgst_txt;
    /**
     * This URL is stored as given and is not validated.
     */
    private String mobile_url;
    /**
     * The gallery list may be null or empty, so index access needs a guard.
     */
    private List<String> goods_gallery_urls;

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

    public String getMin_group_price() {
        return min_group_price;
    }

    public void setMin_group_price(String min_group_price) {
        this.min_group_price = min_group_price;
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

    public String getMall_coupon_end_time() {
        return mall_coupon_end_time;
    }

    public void setMall_coupon_end_time(String mall_coupon_end_time) {
        this.mall_coupon_end_time = mall_coupon_end_time;
    }

    public String getCoupon_remain_quantity() {
        return coupon_remain_quantity;
    }

    public void setCoupon_remain_quantity(String coupon_remain_quantity) {
        this.coupon_remain_quantity = coupon_remain_quantity;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getDesc_txt() {
        return desc_txt;
    }

    public void setDesc_txt(String desc_txt) {
        this.desc_txt = desc_txt;
    }

    public String getServ_txt() {
        return serv_txt;
    }

    public void setServ_txt(String serv_txt) {
        this.serv_txt = serv_txt;
    }

    public String getLgst_txt() {
        return lgst_txt;
    }

    public void setLgst_txt(String lgst_txt) {
        this.lgst_txt = lgst_txt;
    }

    public String getMobile_url() {
        return mobile_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }

    public List<String> getGoods_gallery_urls() {
        return goods_gallery_urls;
    }

    public void setGoods_gallery_urls(List<String> goods_gallery_urls) {
        this.goods_gallery_urls = goods_gallery_urls;
    }
}

/*
 * Holds one goods record for this selection list as text fields added on top of GoodsBean, with
 * one getter and one setter per field and no other logic. Every value is a String, including those
 * named for prices, amounts, rates and volume, so callers that compute or sort on them must parse
 * the text themselves and handle null or non-numeric input. Nothing is validated or derived here,
 * and a field stays null until its setter is called.
 */
package com.dorromex.yhyx.ui.fragment0.selection.pdd;

import com.dorromex.yhyx.base.GoodsBean;

public class PddBean extends GoodsBean {

    /**
     * Field names keep their snake_case form and each accessor repeats it after get or set, so
     * renaming a field means renaming its accessors too.
     */
    private String coupon_discount;

    private String post_coupon_price;

    /**
     * Held as text, so comparing two values as Strings orders them by characters: "9" sorts after
     * "10". Parse before comparing or sorting.
     */
    private String volume;
    private String coupon_amount;
    private String item_id;
    private String goods_sn;
    private String zk_final_price;
    private String zs_duo_id;

    private String min_normal_price;
    private String estimate_commission;
    private String promotion_rate;

    /**
     * id, item_id, goods_sn and zs_duo_id are separate fields with no link kept between them, so
     * setting one leaves the others untouched.
     */
    private String id;

    private String pict_url;

    private String reserve_price;
    private String title;
    /**
     * min_group_price and min_normal_price are independent Strings, and nothing here checks them
     * against reserve_price or zk_final_price.
     */
    private String min_group_price;

    public String getZs_duo_id() {
        return zs_duo_id;
    }

    public void setZs_duo_id(String zs_duo_id) {
        this.zs_duo_id = zs_duo_id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getPost_coupon_price() {
        return post_coupon_price;
    }

    public void setPost_coupon_price(String post_coupon_price) {
        this.post_coupon_price = post_coupon_price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getMin_normal_price() {
        return min_normal_price;
    }

    public void setMin_normal_price(String min_normal_price) {
        this.min_normal_price = min_normal_price;
    }

    public String getEstimate_commission() {
        return estimate_commission;
    }

    public void setEstimate_commission(String estimate_commission) {
        this.estimate_commission = estimate_commission;
    }

    public String getPromotion_rate() {
        return promotion_rate;
    }

    public void setPromotion_rate(String promotion_rate) {
        this.promotion_rate = promotion_rate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMin_group_price() {
        return min_group_price;
    }

    public void setMin_group_price(String min_group_price) {
        this.min_group_price = min_group_price;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

}

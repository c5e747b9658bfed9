/*
 * Holds one goods record for this selection list on top of GoodsBean, as private fields with a
 * getter and setter each and no other logic. Most values are Strings that stay null until set,
 * including prices, volume, amounts and coupon times. type and tb_goods_coupon_status are ints
 * that read as 0 until set. Callers that compare prices or times must parse the text themselves.
 */
package com.dorromex.yhyx.ui.fragment0.selection.taobao;

import com.dorromex.yhyx.base.GoodsBean;

public class TaobaoBean extends GoodsBean {

    /**
     * id and goods_id are separate fields and nothing here keeps them in step, so code that looks
     * goods up must use one of them consistently.
     */
    private String id;
    private String goods_id;
    private String goods_name;

    /**
     * price, yh_price, reserve_price, min_normal_price, min_group_price and post_coupon_price are
     * six independent Strings. No relation between them is enforced, so a caller must not assume
     * that one is lower than another.
     */
    private String price;
    private String yh_price;
    private String pict_url;

    private String estimate_commission;
    private String volume;
    private String coupon_amount;
    /**
     * An int, so a value that was never set cannot be told apart from an explicit 0. Code that
     * branches on type sees both as 0.
     */
    private int type;
    private String reserve_price;
    private String min_normal_price;
    private String min_group_price;

    private String shop_title;
    /**
     * Start and end times are kept as text with no format check. Comparing them as Strings orders
     * them correctly only when both have the same fixed-width layout: "9:00" sorts after "10:00".
     */
    private String real_coupon_start_time;
    private String real_coupon_end_time;
    /**
     * Like type, this reads as 0 when never set, and callers cannot tell that from a real 0
     * status.
     */
    private int tb_goods_coupon_status;
    private String post_coupon_price;
    private String coupon_share_url;

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public void setCoupon_share_url(String coupon_share_url) {
        this.coupon_share_url = coupon_share_url;
    }

    public String getPost_coupon_price() {
        return post_coupon_price;
    }

    public void setPost_coupon_price(String post_coupon_price) {
        this.post_coupon_price = post_coupon_price;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getReal_coupon_start_time() {
        return real_coupon_start_time;
    }

    public void setReal_coupon_start_time(String real_coupon_start_time) {
        this.real_coupon_start_time = real_coupon_start_time;
    }

    public String getReal_coupon_end_time() {
        return real_coupon_end_time;
    }

    public void setReal_coupon_end_time(String real_coupon_end_time) {
        this.real_coupon_end_time = real_coupon_end_time;
    }

    public int getTb_goods_coupon_status() {
        return tb_goods_coupon_status;
    }

    public void setTb_goods_coupon_status(int tb_goods_coupon_status) {
        this.tb_goods_coupon_status = tb_goods_coupon_status;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public String getMin_normal_price() {
        return min_normal_price;
    }

    public void setMin_normal_price(String min_normal_price) {
        this.min_normal_price = min_normal_price;
    }

    public String getMin_group_price() {
        return min_group_price;
    }

    public void setMin_group_price(String min_group_price) {
        this.min_group_price = min_group_price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getEstimate_commission() {
        return estimate_commission;
    }

    public void setEstimate_commission(String estimate_commission) {
        this.estimate_commission = estimate_commission;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

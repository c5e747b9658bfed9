/*
 * Carries the fields for a single goods entry as private values exposed through getters and
 * setters, with no other logic. Most values, including prices, amounts, volume and coupon times,
 * are Strings. The fields type and tb_goods_coupon_status are ints, so unset Strings read as null
 * and unset ints as 0. No field is derived from another, so any relation between price, yh_price
 * and post_coupon_price holds only if whoever sets them keeps it.
 */
package com.dorromex.yhyx.ui.fragment0.commodity;

public class CommodityBean {

    private String id;
    private String goods_id;
    private String goods_name;
    /**
     * These price Strings are stored exactly as set; parsing them to numbers, and handling null or
     * malformed text, is left to callers.
     */
    private String price;
    private String yh_price;
    private String pict_url;
    private String estimate_commission;
    private String coupon_amount;
    private int type;

    private String min_normal_price;
    private String min_group_price;
    private String volume;
    /**
     * The coupon start and end times are plain Strings with no parsing or ordering check, so an
     * end time earlier than the start is stored without complaint.
     */
    private String real_coupon_start_time;
    private String real_coupon_end_time;

    /**
     * As an int this reads 0 until setTb_goods_coupon_status is called, which looks the same as an
     * explicit 0.
     */
    private int tb_goods_coupon_status;

    private String reserve_price;

    //领卷地址
    private String coupon_share_url;
    /**
     * Stored independently of price and coupon_amount; nothing here computes it from them, so the
     * three values can disagree if set inconsistently.
     */
    private String post_coupon_price;
    private String shop_title;
    private String zs_duo_id;
    private String goods_sn;

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getZs_duo_id() {
        return zs_duo_id;
    }

    public void setZs_duo_id(String zs_duo_id) {
        this.zs_duo_id = zs_duo_id;
    }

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

    /**
     * Like tb_goods_coupon_status, type has no allowed range enforced by its setter.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

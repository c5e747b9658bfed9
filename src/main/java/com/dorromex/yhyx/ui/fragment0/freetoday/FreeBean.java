/*
 * Holds one free-order goods as plain fields with getters and setters and no logic. Stock, prices
 * and commission are strings, while type and is_buy are ints. Several identifiers sit side by side
 * (id, goods_id, goods_sn, zs_duo_id), and nothing here links them. Setters keep values exactly as
 * given.
 */
package com.dorromex.yhyx.ui.fragment0.freetoday;

/**
 * One "today's free order" goods. type 1 Taobao, 2 Pinduoduo; is_buy 1 lets the user grab it while
 * goods_stock is not "0".
 */
public class FreeBean {

    /**
     * id and goods_id are separate strings. Nothing here derives one from the other.
     */
    private String id;
    private String goods_id;
    private String goods_name;
    private String goods_img;
    /**
     * The stock is text, so callers testing for "0" compare strings rather than numbers.
     */
    private String goods_stock;
    private String goods_details;
    /**
     * coupon_price and exchange_price are unparsed strings, so any arithmetic on them needs
     * parsing first.
     */
    private String coupon_price;
    private String exchange_price;
    private String platform_commission;
    private String coupon_share_url;
    private String goods_sn;
    private String zs_duo_id;
    /**
     * An absent type reads as 0, which is neither 1 nor 2.
     */
    private int type;
    /**
     * An absent is_buy reads as 0, which is not the value that allows grabbing the goods.
     */
    private int is_buy;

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

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_stock() {
        return goods_stock;
    }

    public void setGoods_stock(String goods_stock) {
        this.goods_stock = goods_stock;
    }

    public String getGoods_details() {
        return goods_details;
    }

    public void setGoods_details(String goods_details) {
        this.goods_details = goods_details;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getExchange_price() {
        return exchange_price;
    }

    public void setExchange_price(String exchange_price) {
        this.exchange_price = exchange_price;
    }

    public String getPlatform_commission() {
        return platform_commission;
    }

    public void setPlatform_commission(String platform_commission) {
        this.platform_commission = platform_commission;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public void setCoupon_share_url(String coupon_share_url) {
        this.coupon_share_url = coupon_share_url;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }
}

/*
 * Carries the fields of a single dish as plain getter/setter pairs with no logic, validation or
 * derived values. Prices, commission, coupon and weight are strings, so any arithmetic or
 * comparison needs parsing by the caller. The two flags are primitive ints.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.gooddetail;

/**
 * One dish; price is struck through when is_discount is 1, commission is shown when is_commission is 1.
 */
public class GoodDetailBean {

    private String id;
    private String shop_id;
    private String shop_name;
    private String name;
    private String picture;
    private String describe;
    private String commission;
    private String coupon;
    private String weight;
    /**
     * price and discount_price are independent strings. Nothing here ties them together or checks
     * that one is lower than the other, so which one counts is decided by is_discount alone.
     */
    private String price;
    private String discount_price;
    /**
     * Both flags default to 0, so a dish whose flags were never set has no struck-through price
     * and no commission shown. Only the value 1 turns either behaviour on.
     */
    private int is_discount;
    private int is_commission;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public int getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(int is_discount) {
        this.is_discount = is_discount;
    }

    public int getIs_commission() {
        return is_commission;
    }

    public void setIs_commission(int is_commission) {
        this.is_commission = is_commission;
    }
}

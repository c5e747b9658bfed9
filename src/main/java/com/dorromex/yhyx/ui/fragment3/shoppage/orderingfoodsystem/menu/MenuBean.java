/*
 * Models a menu as categories, each with a type_id, a name and a list of dish entries, using plain
 * getter/setter pairs with no logic. Only the nested dish type implements Serializable, so a
 * single dish can go through Java serialization while a whole category object cannot. Each dish
 * repeats its own type_id and carries a cart quantity. A dish can therefore be tied to a category
 * and counted without holding the outer object.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu;

import java.io.Serializable;
import java.util.List;

/**
 * One menu category and its dishes.
 */
public class MenuBean {

    private String type_id;
    private String name;
    /**
     * Returned by reference and null until set, so callers see an unset category (null)
     * differently from one with no dishes (empty list).
     */
    private List<GoodsListBean> goods_list;

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * One dish; num is the quantity in the cart and class_name the category it is listed under.
     */
    public static class GoodsListBean implements Serializable {

        private String id;
        /**
         * Duplicates the outer MenuBean's type_id. Nothing here keeps the two in step, so whoever
         * builds the list must copy the value in.
         */
        private String type_id;
        private String class_name;
        private String name;
        private String picture;
        private String describe;
        private String weight;
        private String commission;
        private String coupon;
        /**
         * Prices are strings, so a cart line total needs parsing. For example, a price of "12.50"
         * with num 2 gives 25.00, and that work is left entirely to calling code.
         */
        private String price;
        private String discount_price;
        private int is_discount;
        private int is_commission;
        /**
         * Primitive int starting at 0, meaning not in the cart. No lower or upper bound is
         * enforced, so callers keep it in range themselves.
         */
        private int num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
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

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}

/*
 * Holds one rule string and a list of goods entries, with no behaviour beyond plain getters and
 * setters. A caller fills a BonusBean by setting time_rule and a List of ListBean objects, each
 * carrying the text and numeric fields for one item. Nothing is checked or converted: each setter
 * stores its argument as given and each getter returns the stored value. Fields that were never
 * set read as null, or as 0 for the int type.
 */
package com.dorromex.yhyx.ui.fragment0.bonus;

import java.util.List;

public class BonusBean {

    private String time_rule;
    /**
     * The list is kept by reference and stays null until setList is called, so code that walks it
     * must handle both null and an empty list.
     */
    private List<ListBean> list;

    public String getTime_rule() {
        return time_rule;
    }

    public void setTime_rule(String time_rule) {
        this.time_rule = time_rule;
    }

    public List<ListBean> getList() {
        // Returns the stored list itself rather than a copy, so adding or removing items through
        // the result changes this bean's contents.
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so a ListBean can be created without an enclosing BonusBean; it holds
     * no link back to the bean whose list contains it.
     */
    public static class ListBean {

        private String goods_id;
        /**
         * Prices, amounts, counts and stock are all held as Strings, so any arithmetic or
         * comparison needs parsing by the caller, which must also cope with null or non-numeric
         * text.
         */
        private String yh_price;
        /**
         * type is the only primitive field here, so it reads 0 when never set and cannot show
         * absence the way the null Strings can.
         */
        private int type;
        private String id;
        private String goods_name;
        private String goods_img;
        private String goods_video;
        private String coupon_price;
        private String goods_price;
        private String sales_volume;
        private String platform_commission;
        private String highest_reward;
        private String goods_details;
        private String goods_stock;
        private String coupon_quota;
        private String subsidy_amount;
        private String coupon_share_url;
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

        public String getCoupon_quota() {
            return coupon_quota;
        }

        public void setCoupon_quota(String coupon_quota) {
            this.coupon_quota = coupon_quota;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSubsidy_amount() {
            return subsidy_amount;
        }

        public void setSubsidy_amount(String subsidy_amount) {
            this.subsidy_amount = subsidy_amount;
        }

        public String getCoupon_share_url() {
            return coupon_share_url;
        }

        public void setCoupon_share_url(String coupon_share_url) {
            this.coupon_share_url = coupon_share_url;
        }

        public String getYh_price() {
            return yh_price;
        }

        public void setYh_price(String yh_price) {
            this.yh_price = yh_price;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            // Any int is accepted; no range is enforced.
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getGoods_video() {
            return goods_video;
        }

        public void setGoods_video(String goods_video) {
            this.goods_video = goods_video;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getSales_volume() {
            return sales_volume;
        }

        public void setSales_volume(String sales_volume) {
            this.sales_volume = sales_volume;
        }

        public String getPlatform_commission() {
            return platform_commission;
        }

        public void setPlatform_commission(String platform_commission) {
            this.platform_commission = platform_commission;
        }

        public String getHighest_reward() {
            return highest_reward;
        }

        public void setHighest_reward(String highest_reward) {
            this.highest_reward = highest_reward;
        }

        public String getGoods_details() {
            return goods_details;
        }

        public void setGoods_details(String goods_details) {
            this.goods_details = goods_details;
        }

        public String getGoods_stock() {
            return goods_stock;
        }

        public void setGoods_stock(String goods_stock) {
            // Like every setter in this class, stores the argument unchanged, including null or an
            // empty string.
            this.goods_stock = goods_stock;
        }
    }
}

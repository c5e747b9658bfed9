/*
 * Describes one order: shop name and logo, price, payment time, commission and status, plus one
 * line per dish in detail. The order and its lines both implement Serializable without declaring a
 * serialVersionUID. Changing either class's fields therefore changes the derived identifier and
 * breaks reading back older serialized copies. There is no logic, and all values are stored
 * exactly as set.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderofme;

import java.io.Serializable;
import java.util.List;

/**
 * One of my shop orders; status 0 in progress, 1 done, 2 cancelled.
 */
public class OrderOfMeBean implements Serializable {

    private String order_no;
    private String shop_name;
    private String shop_logo;
    /**
     * price and pay_time are plain strings, so totals and times must be parsed before any
     * comparison or sorting.
     */
    private String price;
    private String pay_time;
    private String commission;
    /**
     * Primitive int defaulting to 0, so an order whose status was never set reads as in progress
     * under the 0/1/2 scheme. Values outside 0–2 are stored without complaint.
     */
    private int status;
    /**
     * 0 unless set. The commission it governs is a string that stays null when absent.
     */
    private int is_commission;
    /**
     * Null until set and returned by reference. Its size is the number of dish lines, not the
     * number of items, which is the sum of each line's number (for example, lines with 2 and 3
     * give 5 items across 2 lines).
     */
    private List<DetailBean> detail;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_commission() {
        return is_commission;
    }

    public void setIs_commission(int is_commission) {
        this.is_commission = is_commission;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * One dish line of the order.
     */
    public static class DetailBean implements Serializable {

        private String goods_id;
        private String name;
        private String picture;
        private String weight;
        private String total_price;
        /**
         * Primitive int, so an absent value reads as 0.
         */
        private int number;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}

/*
 * Holds the three values a newly created order carries into payment: its id, its order number and
 * the amount. All three are strings with no parsing or checks, so the amount must be parsed before
 * any arithmetic.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit;

/**
 * The created, unpaid order handed on to payment.
 */
public class OrderSubmitResultBean {

    private String order_id;
    private String order_no;
    private String amount;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

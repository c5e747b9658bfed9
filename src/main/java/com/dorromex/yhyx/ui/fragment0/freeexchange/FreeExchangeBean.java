/*
 * Plain holder for one exchange record, with string prices and an int platform type.
 */
package com.dorromex.yhyx.ui.fragment0.freeexchange;

/**
 * One free-order exchange: the order number, goods and prices. type 2 is Pinduoduo, otherwise
 * Taobao.
 */
public class FreeExchangeBean {

    private String trade_id;
    private String goods_name;
    private String item_price;
    private String alipay_total_price;
    /**
     * An absent type reads as 0, which is not 2, so under the class rule it falls in the Taobao
     * group.
     */
    private int type;

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public String getAlipay_total_price() {
        return alipay_total_price;
    }

    public void setAlipay_total_price(String alipay_total_price) {
        this.alipay_total_price = alipay_total_price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

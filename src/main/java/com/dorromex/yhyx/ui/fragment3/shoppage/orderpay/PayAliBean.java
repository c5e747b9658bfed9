package com.dorromex.yhyx.ui.fragment3.shoppage.orderpay;

/**
 * Alipay order string returned for pay_type 2.
 */
public class PayAliBean {

    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}

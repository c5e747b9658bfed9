/*
 * Carries three promotion-fee values with plain accessors and no checks: click and deal as text,
 * and minimum as a double that reads 0.0 when never set.
 */
package com.dorromex.yhyx.ui.fragment3.popularizeworks;

public class PromotionFeeBean {

    private String click;
    private String deal;
    private double minimum;

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }
}

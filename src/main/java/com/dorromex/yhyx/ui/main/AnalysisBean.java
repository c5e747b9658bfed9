package com.dorromex.yhyx.ui.main;

/**
 * Result of analysing a pasted Taobao password: the goods it points to.
 */
public class AnalysisBean {

    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}

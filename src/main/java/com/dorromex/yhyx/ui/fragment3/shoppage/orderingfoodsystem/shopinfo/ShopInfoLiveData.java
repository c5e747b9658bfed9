/*
 * Shares one observable ShopBean. getInstance always returns the same lazily created holder
 * instance, so a value set from one screen reaches every observer.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.shopinfo;

import androidx.lifecycle.MutableLiveData;

import com.dorromex.yhyx.ui.fragment3.shoppage.ShopBean;

//共享的ShopBean（单例）
public class ShopInfoLiveData extends MutableLiveData<ShopBean> {
    private ShopInfoLiveData() {
    }

    public static ShopInfoLiveData getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        public static final ShopInfoLiveData INSTANCE = new ShopInfoLiveData();
    }
}

/*
 * Shares one observable list of MenuBean.GoodsListBean. The private constructor leaves getInstance
 * as the only way in, so every setter and every observer works on the same instance.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem;

import androidx.lifecycle.MutableLiveData;

import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu.MenuBean;

import java.util.List;

//数据通信封装类（商品清单）
public class GoodsListLiveData extends MutableLiveData<List<MenuBean.GoodsListBean>> {
    private GoodsListLiveData() {
    }

    public static GoodsListLiveData getInstance() {
        return GoodsListLiveData.Holder.INSTANCE;
    }

    private static class Holder {
        /**
         * Created on the first getInstance call, when Holder loads. JVM class initialization makes
         * this creation lazy and thread-safe.
         */
        public static final GoodsListLiveData INSTANCE = new GoodsListLiveData();
    }
}

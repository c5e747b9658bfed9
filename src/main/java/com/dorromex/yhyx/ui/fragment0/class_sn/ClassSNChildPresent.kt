/*
 * Loads product lists in three ways: by category, by keyword search with a sort type, or from a
 * URL the caller supplies. Each method posts its parameters through Net.post and sends the parsed
 * ClassSNChildBean list to mView.getList. Failures go to mView.onError, and when mView is null the
 * result is dropped.
 */
package com.dorromex.yhyx.ui.fragment0.class_sn

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class ClassSNChildPresent : ClassSNChildContract.Present() {

    override fun getList(category_id: String, p: Int) {
        Net.post(mContext, UrlUtils().snGoodsList, mapOf(
                "category_id" to category_id, "p" to p
        ), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The untyped result is serialized back to JSON and parsed as an array, which
                // turns whatever structure Net returns into beans.
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), ClassSNChildBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun snGoodsSearch(keyword: String, sort_type: Int, p: Int) {
        var type = sort_type
        // Sort type 8 is sent to the server as 7, and any other value, such as 3, is sent
        // unchanged.
        if (sort_type == 8) {
            type = 7
        }
        Net.post(mContext, UrlUtils().snGoodsSearch, mapOf(
                "keyword" to keyword, "sort" to type, "p" to p
        ), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), ClassSNChildBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun getListAd(url: String, p: Int) {
        // The request goes to url as given, with the page value as its only parameter.
        Net.post(mContext, url, mapOf(
                "p" to p
        ), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), ClassSNChildBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}

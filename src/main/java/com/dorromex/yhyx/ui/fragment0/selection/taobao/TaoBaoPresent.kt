/*
 * Sends paged goods requests with Net.post to three UrlUtils endpoints: the plain listing, a
 * category listing and a search. Every success callback turns the response into a list of
 * TaobaoBean and hands it to mView.getList. Every failure calls mView.onError. Because mView is
 * called null-safely, a detached view simply receives nothing.
 */
package com.dorromex.yhyx.ui.fragment0.selection.taobao

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class TaoBaoPresent:TaobaoContract.Present() {
    override fun getList(p: Int) {
        Net.post(mContext, UrlUtils().getIndexBottomTb, mapOf("p" to p), object : Net.Callback(mContext, false) {
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onSuccess(t: Any?) {
                // The response arrives untyped, so it is serialised back to a JSON string and then
                // parsed as an array of TaobaoBean.
                val jsonString = JSON.toJSONString(t)
                mView?.getList(JSON.parseArray(jsonString,TaobaoBean::class.java))
            }

        })
    }

    override fun getList2(category_id: String, p: Int) {
        // The category id is sent as material_id, together with a fixed ad_zone_id and the page.
        Net.post(mContext, UrlUtils().tbGoodsList, mapOf("ad_zone_id" to 110837500431,"material_id" to category_id,"p" to p), object : Net.Callback(mContext, false) {
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onSuccess(t: Any?) {
                val jsonString = JSON.toJSONString(t)
                mView?.getList(JSON.parseArray(jsonString,TaobaoBean::class.java))
            }

        })
    }

    /**
     * Search results go to the same view getList as the listings, so the view applies the same
     * paging rules to them.
     */
    override fun tbGoodsSearch(adzone_id: Int, q: String, sort: Int, p: Int) {
        Net.post(mContext, UrlUtils().tbGoodsSearch, mapOf("ad_zone_id" to 110837500431,"q" to q,"sort" to sort,"p" to p), object : Net.Callback(mContext, false) {
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onSuccess(t: Any?) {
                val jsonString = JSON.toJSONString(t)
                mView?.getList(JSON.parseArray(jsonString,TaobaoBean::class.java))
            }

        })
    }
}

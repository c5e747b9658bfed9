/*
 * Loads pages of collected goods and cancels collected entries through Net.post, passing each
 * outcome to the attached view. getList sends the page as "p". collectionCancel sends the
 * comma-joined ids as "id". A failure from either request goes to the view's onError.
 */
package com.dorromex.yhyx.ui.fragment4.mycollection.mycollectiongoods

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class MyCollectionGoodsPresent : MyCollectionGoodsContract.Present() {

    override fun getList(p: Int) {
        Net.post(mContext, UrlUtils().goodsCollectionList, mapOf("p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The response is written out as JSON and parsed back as a list of
                // MyCollectionGoodsBean before being passed to the view.
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), MyCollectionGoodsBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

    override fun collectionCancel(id: String) {
        Net.post(mContext, UrlUtils().goodsCollectionCancel, mapOf("id" to id), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.collectionCancel()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

}

/*
 * Presenter for the selection screen. Each method posts one request with Net.post to a UrlUtils
 * endpoint. On success, the untyped response is written back to JSON with fastjson and parsed into
 * the bean type the matching View method expects. Results reach mView through a safe call, so they
 * are dropped when no view is attached. The five requests share no state and can be issued in any
 * order. Only the recommendation and free-area calls report failures to the view.
 */
package com.dorromex.yhyx.ui.fragment0.selection

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean

class SelectionPresent : SelectionContract.Present(){

    /*首页轮播*/
    override fun indexCarousel(show_position: Int) {
        // The carousel position travels as "id" in the request body.
        Net.post(mContext, UrlUtils().getAdsList, mapOf("id" to show_position), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // Serializing t and parsing it again turns the generic structure from Net into
                // typed BannerBean objects.
                mView?.indexCarousel(JSON.parseArray(JSON.toJSONString(t), BannerBean::class.java))
            }

            // Failures are ignored here, so the view keeps whatever carousel it already shows.
            override fun onError(apiException: Throwable?) {
            }
        })
    }

    /*首页分类*/
    override fun indexClassification() {
        Net.post(mContext, UrlUtils().indexClassification, mapOf(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // parseObject is used rather than parseArray, because the classification response
                // is a single object.
                mView?.indexClassification(JSON.parseObject(JSON.toJSONString(t), IndexClassificationBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
            }
        })
    }

    /*首页公告*/
    override fun noticeList() {
        Net.post(mContext, UrlUtils().noticeList, mapOf(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.noticeList(JSON.parseArray(JSON.toJSONString(t), NoticeBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
            }
        })
    }

    override fun getProductRecommendList() {
        // Always requests page 1. No later page is fetched here.
        Net.post(mContext, UrlUtils().getProductRecommendList, mapOf("p" to 1), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.getProductRecommendList(JSON.parseArray(JSON.toJSONString(t), CommodityBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                // A failed recommendation load calls the view's generic onError.
                mView?.onError()
            }

        })
    }

    /*免费专区*/
    override fun getMdArticle() {
        // This is the only request whose Callback is created with true as its second argument; all
        // the others pass false.
        Net.post(mContext, UrlUtils().getMdArticle, mapOf("p" to 1), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.getMdArticle(JSON.parseArray(JSON.toJSONString(t), FreeBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

}

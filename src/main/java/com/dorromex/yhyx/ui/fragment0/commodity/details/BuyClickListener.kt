/*
 * Handles a tap on the buy control of a CommodityDetail2Activity and reads all of its inputs from
 * that activity: type, coupon_share_url, mKeplerAttachParameter, modifyStock, mianDanId and
 * goods_sn. Depending on type, the link opens through AlibcTrade, the Kepler web view service or
 * the in-app WebViewActivity. Results go to BuyTradeCallback or BuyOpenAppAction.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams
import com.kepler.jd.login.KeplerApiManager
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

import java.util.HashMap

import org.jetbrains.anko.startActivity

/**
 * Works like CouponUrlClickListener, except that types 1 and 5 both use AlibcTrade, and a modifyStock request
 * may go out first.
 */
internal class BuyClickListener(
        val activity: CommodityDetail2Activity
) : View.OnClickListener {
    override fun onClick(view: View?) {

        // The stock request carries mianDanId as id, plus goods_sn. The page is opened right after
        // in the same call, whatever the request's outcome.
        if (activity.modifyStock) {
            Net.post(activity.mContext, UrlUtils().modifyStock, mapOf("id" to activity.mianDanId, "goods_sn" to activity.goods_sn), ModifyStockCallback(this, activity.mContext, false))
        }
        when (activity.type) {
            1, 5 -> {
                val showParams: AlibcShowParams = AlibcShowParams()
                //设置页面打开方式
                showParams.openType = OpenType.Native
                showParams.backUrl = "alisdk://"

                // Empty strings and an empty map are passed, so the trade SDK is given no values
                // beyond the URL.
                val alibcTaokeParams = AlibcTaokeParams("", "", "")

                val tkTaoParams: MutableMap<String, String> = HashMap()

                AlibcTrade.openByUrl(activity, "", activity.coupon_share_url, null, WebViewClient(), WebChromeClient(), showParams, alibcTaokeParams, tkTaoParams, BuyTradeCallback(this))
            }
            2 -> {
                KeplerApiManager.getWebViewService().openAppWebViewPage(activity.mContext, activity.coupon_share_url, activity.mKeplerAttachParameter, BuyOpenAppAction)
            }
            else -> {
                // Every other type, null included, opens coupon_share_url under the extra key url.
                activity.startActivity<WebViewActivity>("url" to activity.coupon_share_url)
            }
        }
    }
}

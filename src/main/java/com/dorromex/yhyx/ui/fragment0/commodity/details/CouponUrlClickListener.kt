/*
 * Opens a CommodityDetail2Activity's coupon link when tapped, choosing the route from
 * activity.type and reading coupon_share_url and mKeplerAttachParameter from the same activity.
 * Unlike BuyClickListener, it sends no stock request, and type 5 falls through to WebViewActivity.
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

import java.util.HashMap

import org.jetbrains.anko.startActivity

internal class CouponUrlClickListener(
        val activity: CommodityDetail2Activity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (activity.type) {
            1 -> {
                val showParams: AlibcShowParams = AlibcShowParams()
                //设置页面打开方式
                showParams.openType = OpenType.Native
                showParams.backUrl = "alisdk://"

                val alibcTaokeParams = AlibcTaokeParams("", "", "")

                val tkTaoParams: MutableMap<String, String> = HashMap()

                // Type 1 only: native open mode, empty taoke strings and an empty map, with the
                // outcome logged by CouponUrlTradeCallback.
                AlibcTrade.openByUrl(activity, "", activity.coupon_share_url, null, WebViewClient(), WebChromeClient(), showParams, alibcTaokeParams, tkTaoParams, CouponUrlTradeCallback(this))
            }
            2 -> {
                // Open-app status codes go to CouponUrlOpenAppAction, which shows a toast for code
                // 3.
                KeplerApiManager.getWebViewService().openAppWebViewPage(activity.mContext, activity.coupon_share_url, activity.mKeplerAttachParameter, CouponUrlOpenAppAction)
            }
            else -> {
                // Types other than 1 and 2, and a null type, open the link in WebViewActivity
                // under the extra key url.
                activity.startActivity<WebViewActivity>("url" to activity.coupon_share_url)
            }
        }
    }
}

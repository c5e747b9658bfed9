package com.dorromex.yhyx.util

import android.content.Context
import android.view.View
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment0.commodity.details.BuyClickListener
import org.jetbrains.anko.startActivity

/**
 * Opens the page where a product is bought.
 */
class GotoPageUtils {

    /**
     * On the product detail screen its buy listener does the work: it reports a free-order grab
     * (modifyStock) and opens the screen's own type and coupon_share_url by platform (Taobao/Tmall
     * through the trade SDK, JD through Kepler, others in WebViewActivity), so type and url are not
     * read there. Any other context opens url in WebViewActivity.
     */
    fun gotoPageForProduct(isGetCoupon: Boolean, context: Context, type: Int, url: String, view: View) {
        if (context is CommodityDetail2Activity) {
            BuyClickListener(context).onClick(view)
        } else {
            context.startActivity<WebViewActivity>("url" to url)
        }
    }
}

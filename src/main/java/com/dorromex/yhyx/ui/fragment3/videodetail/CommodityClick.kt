/*
 * Opens the commodity detail screen for the video's linked product, passing the type, link, shop
 * id, goods_sn and zs_duo_id from the detail, with two empty strings between them.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.view.View
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity

/**
 * 打开商品详情
 */
class CommodityClick(
    val detail: VideoDetailBean,
    val activity: VideoDetailActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommodityDetail2Activity().startCommodityDetailActivity(
            activity.mContext,
            detail.type, detail.link, "", "", shop_id = detail.shop_id,
            goods_sn = detail.goods_sn,
            zs_duo_id = detail.zs_duo_id
        )
    }
}

/*
 * Opens the goods detail screen with request code 1, passing the detail's goods_id as good_id; a
 * null detail sends a null extra.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.view.View
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.gooddetail.GoodDetailActivity
import org.jetbrains.anko.startActivityForResult

class GoodDetailClick(
    val detail: VideoDetailBean?,
    val activity: VideoDetailActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivityForResult<GoodDetailActivity>(
            1,
            "good_id" to detail?.goods_id
        )
    }
}

/*
 * Opens the shop page with request code 1, passing the detail's shop_user_id under the user_id
 * key, or null when detail is null.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.view.View
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopPageActivity
import org.jetbrains.anko.startActivityForResult

class ShopPageClick(
    val detail: VideoDetailBean?,
    val activity: VideoDetailActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivityForResult<ShopPageActivity>(
            1,
            "user_id" to detail?.shop_user_id
        )
    }
}

/*
 * Declares the shop page pairing: the presenter loads a profile and paged videos, follows or
 * unfollows a shop and uploads picked media, and the view receives each result.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.luck.picture.lib.entity.LocalMedia

class ShopPageContract {

    abstract class Present : BasePresent<View>() {
        abstract fun profile(homepage_img: String)

        abstract fun shopPersonalVideoList( user_id: String,p: Int)
        abstract fun followAdd(shop_id: String)
        abstract fun followCancel(shop_id: String)
        abstract fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>)
    }
    interface View : BaseView {
        fun profile()

        fun shopPersonalVideoList(shopBean: ShopPageItemBean?)

        fun followAdd()

        fun followCancel()
        /**
         * The presenter takes picked LocalMedia items, but the view gets strings back, together
         * with the same type value.
         */
        fun upLoadFiles(type: Int, arrayList: MutableList<String>)
        fun onUploadStart()
        fun onUploadProgress(msg: String)
        fun onUploadFinish()
    }

}

/*
 * Declares the MVP contract for the free-exchange screens. Each presenter request has a view
 * callback of the same name that receives its outcome. Uploads take picked LocalMedia items and
 * hand back strings through upLoadFiles, with start, progress and finish callbacks reported around
 * the transfer.
 */
package com.dorromex.yhyx.ui.fragment0.freeexchange

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.notification.NotificationBean
import com.luck.picture.lib.entity.LocalMedia

class FreeExchangeContract {


    interface View : BaseView {
        fun notice(notificationBean: NotificationBean?)
        fun freeOrderList(mutableList: MutableList<FreeExchangeBean>?)
        fun free_order_examine()
        fun withdrawal()

        fun onUploadStart()
        fun onUploadProgress(progress: String)
        fun onUploadFinish()
        fun upLoadFiles(type: Int,arrayList: MutableList<String>)
    }

    abstract class Present : BasePresent<View>() {
        /**
         * p is a 1-based page number. The fragment resets it to 1 on refresh and raises it by one
         * on load-more.
         */
        abstract fun freeOrderList(type: Int, p: Int)

        abstract fun notice()

        abstract fun free_order_examine(trade_id: String, evaluation_picture: String)
        abstract fun withdrawal(status:Int,trade_id: String)
        abstract fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>)

    }
}

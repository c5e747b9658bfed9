package com.dorromex.yhyx.ui.fragment0.notification

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

/**
 * Rows inflate item_notification; the list passed in is the adapter's backing data.
 */
class NotificationAdapter(data: MutableList<NotificationBean>) : BaseQuickAdapter<NotificationBean, BaseViewHolder>(R.layout.item_notification, data) {
    override fun convert(helper: BaseViewHolder?, item: NotificationBean?) {

    }
}

/*
 * Binds each GuideBean to an item_guide row, showing its title and opening it in WebViewActivity
 * when the row is tapped.
 */
package com.dorromex.yhyx.ui.fragment0.guide

import android.app.Activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.net.UrlUtils

import org.jetbrains.anko.startActivity

class GuideAdapter(data: MutableList<GuideBean>) : BaseQuickAdapter<GuideBean, BaseViewHolder>(R.layout.item_guide, data) {
    override fun convert(helper: BaseViewHolder?, item: GuideBean?) {
        helper?.setText(com.dorromex.base_library.R.id.tv_title, item?.title)
        // mContext is cast to Activity, so the list must be hosted in an Activity; the page URL is
        // archivesVideo with the item id as the query.
        helper?.setOnClickListener(R.id.cl) {
            (mContext as Activity).startActivity<WebViewActivity>("url" to "${UrlUtils().archivesVideo}?id=${item?.id}", "title" to item?.title)
        }
    }
}

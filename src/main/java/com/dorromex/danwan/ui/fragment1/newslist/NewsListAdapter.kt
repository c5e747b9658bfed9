/*
 * Fills each item_news_list row from a NewsListBean, setting its content, its add time and a read
 * or unread label taken from status.
 */
package com.dorromex.danwan.ui.fragment1.newslist

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment0.notification.newslist.NewsListBean

/**
 * 消息列表
 *
 */

class NewsListAdapter(data: List<NewsListBean>) :
    BaseQuickAdapter<NewsListBean, BaseViewHolder>(R.layout.item_news_list, data) {
    override fun convert(helper: BaseViewHolder?, item: NewsListBean?) {
        helper?.setText(com.dorromex.base_library.R.id.tv_content, item?.content)
        // When add_time is null or empty, tv_time keeps whatever text it already has.
        if (!TextUtils.isEmpty(item?.add_time))
            helper?.setText(R.id.tv_time, item?.add_time)
        // Only status 1 gets the read label; every other value, including a null item, gets the
        // unread one.
        if (item?.status == 1) {
            helper?.setText(R.id.tv_status, "已读")
        } else {
            helper?.setText(R.id.tv_status, "未读")
        }
    }

}

/*
 * Binds each work entry to the item_my_article row. It shows the cover image, the brief, the play
 * count formatted by StringUtils, and the creation time. The title is built as a span: a "#"
 * first, then a platform icon picked by type, then the title text. Types 1 to 5 each map to a
 * single drawable. Any other or null type gets only "#" and the title.
 */
package com.dorromex.yhyx.ui.fragment4.myarticle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.SpanUtils
import com.dorromex.yhyx.util.utilcode.StringUtils

class MyArticleAdapter(data: MutableList<MyArticleBean.ListBean>) : BaseQuickAdapter<MyArticleBean.ListBean, BaseViewHolder>(R.layout.item_my_article, data) {
    override fun convert(helper: BaseViewHolder?, item: MyArticleBean.ListBean?) {
        ImageLoader.loadImage(mContext,helper?.getView(R.id.iv_cover),item?.video_cover)
        // The setText calls are chained because each returns the holder; a null helper skips them
        // all.
        helper?.setText(com.dorromex.base_library.R.id.tv_content, item?.brief)
            ?.setText(com.dorromex.yhyx.R.id.tv_look_number, StringUtils.formatBigNum(item?.play_num))
            ?.setText(R.id.tv_time, item?.createtime)
        // Title is prefixed with "#" and the platform icon for the item's type
        when (item?.type) {
            1 -> {
                val sb = SpanUtils().append("#").appendImage(com.dorromex.yhyx.R.drawable.icon_pt_tb)
                    .append(item?.title ?: "").create()
                helper?.setText(com.dorromex.base_library.R.id.tv_title, sb)
            }
            2 -> {
                val sb = SpanUtils().append("#").appendImage(com.dorromex.yhyx.R.drawable.icon_pt_jd)
                    .append(item?.title ?: "").create()
                helper?.setText(com.dorromex.base_library.R.id.tv_title, sb)
            }
            3 -> {
                val sb = SpanUtils().append("#").appendImage(com.dorromex.yhyx.R.drawable.icon_pt_pdd)
                    .append(item?.title ?: "").create()
                helper?.setText(com.dorromex.base_library.R.id.tv_title, sb)
            }
            4 -> {
                val sb = SpanUtils().append("#").appendImage(com.dorromex.yhyx.R.drawable.icon_pt_snyg)
                    .append(item?.title ?: "").create()
                helper?.setText(com.dorromex.base_library.R.id.tv_title, sb)
            }
            5 -> {
                val sb = SpanUtils().append("#").appendImage(com.dorromex.yhyx.R.drawable.icon_pt_tm)
                    .append(item?.title ?: "").create()
                helper?.setText(com.dorromex.base_library.R.id.tv_title, sb)
            }
            else -> {
                val sb = SpanUtils().append("#")
                    .append(item?.title ?: "").create()
                helper?.setText(com.dorromex.base_library.R.id.tv_title, sb)
            }
        }
    }
}

/*
 * Binds each GuideBean to an item_guide2 row showing its title. Tapping the row's cl view opens
 * WebViewActivity with the item's title and the archivesInfo address, with the item id added as
 * the id query parameter.
 */
package com.dorromex.yhyx.ui.fragment0.guide2

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.guide.GuideBean
import org.jetbrains.anko.startActivity

class Guide2Adapter(data: MutableList<GuideBean>) : BaseQuickAdapter<GuideBean, BaseViewHolder>(R.layout.item_guide2, data) {
    override fun convert(helper: BaseViewHolder?, item: GuideBean?) {
        helper?.setText(com.dorromex.base_library.R.id.tv_title, item?.title)
        // The adapter's context must be an Activity, because the click handler casts mContext to
        // one before it starts the page.
        helper?.setOnClickListener(R.id.cl) {
            (mContext as Activity).startActivity<WebViewActivity>(
                "url" to UrlUtils().archivesInfo + "?id="+item?.id,
                "title" to item?.title
            )
        }
    }

}

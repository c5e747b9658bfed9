/*
 * Binds banner cards with a title, description and image, and opens a destination on click based
 * on the item's type.
 */
package com.dorromex.yhyx.ui.fragment0.class_pdd

import android.app.Activity
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.util.ImageLoader

import org.jetbrains.anko.startActivity

class ClassPddTopAdapter2(data: MutableList<ClassPddBannerBean>) : BaseQuickAdapter<ClassPddBannerBean, BaseViewHolder>(R.layout.item_class_pdd_top2, data) {
    override fun convert(helper: BaseViewHolder?, item: ClassPddBannerBean?) {
        helper?.setText(R.id.tv_title, item?.title)
            ?.setText(R.id.tv_content, item?.description)
        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv), item?.image)
        // The listener is set again on every bind and captures the current item, so a reused card
        // opens the item it now shows.
        helper?.setOnClickListener(R.id.cl){
            when(item?.type){
                // For type 1, target is passed as the commodity id.
                1 -> CommodityDetail2Activity().startCommodityDetailActivity(mContext, item?.type, item?.target)
                // For types 3 and 4, target is opened as a web page URL. This requires mContext to
                // be an Activity, or the cast throws. Any other type does nothing on click.
                3,4 -> (mContext as Activity).startActivity<WebViewActivity>("url" to "${item?.target}", "title" to item?.title)
            }
        }
    }
}

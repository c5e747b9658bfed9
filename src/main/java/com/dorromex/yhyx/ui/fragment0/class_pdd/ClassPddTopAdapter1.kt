/*
 * Shows banner images in cells sized so that two fit across the screen width.
 */
package com.dorromex.yhyx.ui.fragment0.class_pdd

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ConvertUtils
import com.dorromex.yhyx.util.utilcode.ScreenUtils

class ClassPddTopAdapter1(data: MutableList<ClassPddBannerBean>) : BaseQuickAdapter<ClassPddBannerBean, BaseViewHolder>(R.layout.item_class_pdd_top1, data) {
    override fun convert(helper: BaseViewHolder?, item: ClassPddBannerBean?) {
        helper?.getView<ConstraintLayout>(R.id.cl)?.apply {
            // Width is (screen width minus 24dp) divided by 2. Example: a 1080px screen at density
            // 3 gives dp2px(24) = 72, so each cell is (1080 − 72) / 2 = 504px.
            layoutParams?.width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(24F)) / 2
        }
        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv), item?.image)
    }
}

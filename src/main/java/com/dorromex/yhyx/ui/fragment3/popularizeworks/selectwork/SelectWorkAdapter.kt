/*
 * Binds each work in the selection grid: a checked or unchecked radio icon from isChecked, the
 * cover image from video_cover, and the play count formatted by StringUtils.formatBigNum.
 */
package com.dorromex.yhyx.ui.fragment3.popularizeworks.selectwork

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.StringUtils

class SelectWorkAdapter(data: MutableList<SelectWorkBean>) : BaseQuickAdapter<SelectWorkBean, BaseViewHolder>(R.layout.item_select_work, data) {
    override fun convert(helper: BaseViewHolder?, item: SelectWorkBean?) {
        // The icon is set on every bind, so the activity only changes isChecked and calls
        // notifyDataSetChanged to move the selection.
        if (item?.isChecked == true) {
            helper?.setImageResource(R.id.iv_check, R.drawable.radio_s)
        } else {
            helper?.setImageResource(R.id.iv_check, R.drawable.radio_n)
        }
        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_preview), item?.video_cover)
        helper?.setText(R.id.tv_play_num, StringUtils.formatBigNum(item?.play_num))
    }

}

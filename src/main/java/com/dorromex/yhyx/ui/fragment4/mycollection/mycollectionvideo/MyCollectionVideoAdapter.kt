/*
 * Shows one saved video per grid cell: its cover, its formatted play count and a check mark. The
 * check mark is shown only while the item's isCheckedShow is true, and its image follows
 * isChecked.
 */
package com.dorromex.yhyx.ui.fragment4.mycollection.mycollectionvideo

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.StringUtils

class MyCollectionVideoAdapter (data:MutableList<MyCollectionVideoBean>):BaseQuickAdapter<MyCollectionVideoBean,
        BaseViewHolder>(R.layout.item_my_collection_video,data){

	override fun convert(helper: BaseViewHolder?, item: MyCollectionVideoBean?) {
		ImageLoader.loadImage(mContext,helper?.getView(R.id.riv),item?.video_cover)
		// Registers iv_check as a child-click target. Item taps are handled by the fragment's item
		// click listener.
		helper?.setText(R.id.tv_play_count,StringUtils.formatBigNum(item?.play_num))?.addOnClickListener(R.id.iv_check)

		val iv_check=helper?.getView<ImageView>(R.id.iv_check)

		/*点击编辑显示时*/
		if(item?.isCheckedShow==true){
			iv_check?.visibility=View.VISIBLE
		}else{
			iv_check?.visibility=View.GONE
		}

		/*选中和没选中时*/
		if(item?.isChecked==true){
			iv_check?.setImageResource(R.drawable.radio_s)
		}else{
			iv_check?.setImageResource(R.drawable.radio_n)

		}


	}
}

/*
 * Pairs the saved-video presenter's requests (fetch a page, remove saved videos) with the view
 * callbacks that receive their results.
 */
package com.dorromex.yhyx.ui.fragment4.mycollection.mycollectionvideo

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class MyCollectionVideoContract{
	abstract class Present:BasePresent<View>(){
		abstract fun getList(p:Int)
		abstract fun collectionCancel(video_id:String)//取消收藏
	}
	interface View:BaseView{
		fun getList(mutableList:MutableList<MyCollectionVideoBean>?)
		fun collectionCancel()//取消收藏
	}
}

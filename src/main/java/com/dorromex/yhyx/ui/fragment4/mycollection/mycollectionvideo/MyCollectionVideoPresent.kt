/*
 * Posts collection requests and routes each result to the attached view. A successful list
 * response is re-serialized and parsed into a list of MyCollectionVideoBean. Any failure from
 * either request calls the view's onError.
 */
package com.dorromex.yhyx.ui.fragment4.mycollection.mycollectionvideo

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class MyCollectionVideoPresent:MyCollectionVideoContract.Present(){
	override fun getList(p: Int) {
		// Sends the page number as "p".
		Net.post(mContext,UrlUtils().collectionList,mapOf(
				"p" to p
		),object : Net.Callback(mContext,false){
			override fun onSuccess(t: Any?) {
				mView?.getList(JSON.parseArray(JSON.toJSONString(t),MyCollectionVideoBean::class.java))
			}

			override fun onError(apiException: Throwable?) {
				mView?.onError()
			}

		})
	}

	override fun collectionCancel(video_id:String) {
		// The value may hold several comma-separated ids, sent as "video_id".
		Net.post(mContext,UrlUtils().collectionCancel,mapOf(
				"video_id" to video_id
		),object : Net.Callback(mContext,false){
			override fun onSuccess(t: Any?) {
				mView?.collectionCancel()
			}

			override fun onError(apiException: Throwable?) {
				mView?.onError()
			}

		})
	}
}

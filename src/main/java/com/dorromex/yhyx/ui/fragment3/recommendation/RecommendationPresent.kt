/*
 * Fetches the video categories for the recommendation tab and passes them to its view, or signals
 * an error.
 */
package com.dorromex.yhyx.ui.fragment3.recommendation

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class RecommendationPresent : RecommendationContract.Present() {

    override fun typeList() {
        if(MyApplication.getInstance().token.isNullOrEmpty()){
            return
        }
        Net.post(mContext,UrlUtils().typeList,emptyMap(),object :Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
                // Turns the untyped response back into JSON so fastjson can map it into
                // RecommendationTypeBean objects.
                val list = JSON.parseArray(JSON.toJSONString(t), RecommendationTypeBean::class.java)
                mView?.typeList(list)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}

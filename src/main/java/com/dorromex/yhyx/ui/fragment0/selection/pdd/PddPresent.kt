/*
 * Sends the fragment's list requests through Net.post and hands the outcome back to the attached
 * view.
 */
package com.dorromex.yhyx.ui.fragment0.selection.pdd

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class PddPresent :PddContract.Present(){
    override fun getList2(category_id: String, p: Int) {
        Net.post(mContext,
                UrlUtils().getZqPdList,
                mapOf("cat_id" to category_id,
                    "p" to p),
                object : Net.Callback(mContext,false){
                    override fun onSuccess(t: Any?) {
                        // The response is written back to JSON and parsed as a PddBean list, so
                        // the structure Net delivers becomes typed items. A failure goes to the
                        // view's onError so it can roll back its page.
                        mView?.getList(JSON.parseArray(JSON.toJSONString(t), PddBean::class.java))
                    }
                    override fun onError(apiException: Throwable?) {
                        mView?.onError()
                    }
                })
    }

    /**
     * Same flow as getList2, but sent to the general endpoint with only the page number.
     */
    override fun getList(p:Int) {
        Net.post(mContext,
                UrlUtils().getIndexBottomPdd,
                mapOf("p" to p),
                object : Net.Callback(mContext,false){
                    override fun onSuccess(t: Any?) {
                        mView?.getList(JSON.parseArray(JSON.toJSONString(t), PddBean::class.java))
                    }
                    override fun onError(apiException: Throwable?) {
                        mView?.onError()
                    }
                })
    }
}

/*
 * Fetches one page of fans by posting its number as "p" to the fans-list URL, and reports either
 * the result or the failure to the attached view.
 */
package com.dorromex.yhyx.ui.fragment4.myfans

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class MyFansPresent : MyFansContract.Present() {

    override fun getList(p: Int) {
        Net.post(mContext, UrlUtils().fansList,
                mapOf("p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The untyped response is turned back into JSON text and then parsed as a list of
                // MyFansBean.
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), MyFansBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }


}

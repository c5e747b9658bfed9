/*
 * Presenter that posts requests through Net and passes the parsed replies to the attached view.
 * Each success callback turns the untyped reply back into JSON text with fastjson and parses it as
 * a list of the bean class.
 */
package com.dorromex.yhyx.ui.fragment0.class_pdd

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class ClassTbPresent : ClassTbContract.Present() {


    override fun getCategoryList() {
        Net.post(mContext, UrlUtils().getPdCategory, emptyMap(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The view is checked inside the callback because the reply arrives later; if no
                // view is attached, the result is dropped.
                if (mView != null) {
                    mView!!.getCategoryList(JSON.parseArray(JSON.toJSONString(t), PddCategoryBean::class.java))
                }
            }

            override fun onError(apiException: Throwable?) {
                if (mView != null) {
                    mView!!.onError()
                }
            }

        })
    }

    override fun pddActivityInfo(nav_type: Int) {
        // The nav_type value is sent as the request parameter and is also captured for choosing
        // the view method below.
        Net.post(mContext, UrlUtils().pddActivityInfo, mapOf(Pair("nav_type", nav_type)), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // For example, nav_type 1 goes to pddActivityInfo1; any value other than 0, 1 or 2
                // drops the result.
                when (nav_type) {
                    0 -> {
                        if (mView != null) {
                            mView!!.pddActivityInfo(JSON.parseArray(JSON.toJSONString(t), ClassPddBannerBean::class.java))
                        }
                    }
                    1 -> {

                        if (mView != null) {
                            mView!!.pddActivityInfo1(JSON.parseArray(JSON.toJSONString(t), ClassPddBannerBean::class.java))
                        }
                    }
                    2 -> {

                        if (mView != null) {
                            mView!!.pddActivityInfo2(JSON.parseArray(JSON.toJSONString(t), ClassPddBannerBean::class.java))
                        }
                    }
                }
            }

            override fun onError(apiException: Throwable?) {
            }
        })
    }




}

/*
 * Talks to the server for the recharge screen in two posts: vipRecharge creates an order for a
 * shop, and payUserVip requests payment for it. Each success is parsed into the bean the view
 * expects, and failures call the view's onError.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.vipbepay

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment3.shoppage.orderpay.PayAliBean
import com.dorromex.yhyx.ui.fragment4.wallet.topup.OrderBean
import com.dorromex.yhyx.util.pay.WxPayInfo
import com.dorromex.yhyx.util.utilcode.ToastUtils

class VipBePayPresent : VipBePayContract.Present() {
    override fun vipRecharge(shop_id: String) {
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["shop_id"] = shop_id
        Net.post(mContext, UrlUtils().vipRecharge, params, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?) {
                // A null response is passed on as a null OrderBean, which order() turns into empty
                // order fields.
                mView?.order(if(data!=null){
                    JSON.parseObject(JSON.toJSONString(data),OrderBean::class.java)
                }else{
                    null
                })
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

    override fun payUserVip(order_no: String,order_id:String, pay: Int) {
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["order_no"] = order_no
        params["order_id"] = order_id
        // The server's pay_type is the selection index plus one, e.g. pay 2 is sent as 3.
        params["pay_type"] = pay + 1
        Net.post(mContext, UrlUtils().payUserVip, params, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?) {
                // Branches on the pay value captured at request time. 0 parses WxPayInfo with Gson
                // for pay0, 1 parses PayAliBean for pay1, and 2 needs no payload and calls pay2;
                // any other value does nothing.
                when(pay){
                    0 ->{
                        val info = Gson().fromJson(JSON.toJSONString(data), WxPayInfo::class.java)
                        mView?.pay0(info)
                    }
                    1 ->{
                        mView?.pay1(if(data!=null){
                            JSON.parseObject(JSON.toJSONString(data),
                                    PayAliBean::class.java)
                        }else{
                            null
                        })
                    }
                    2 ->{
                        mView?.pay2()
                    }
                }
            }

            override fun onMessage(code: Int, data: String) {
                super.onMessage(code, data)
                // Shows the server's message string as a toast after the default handling.
                ToastUtils.showShort(data)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}

/*
 * Implements the commodity detail presenter by posting parameter maps to UrlUtils endpoints
 * through Net.post and routing each response back to the attached view. The platform type drives
 * both the request and the reply. Type 5 is rewritten to 1 in every request except the
 * favourite-state query, while the response handlers switch on the caller's original type to pick
 * the bean class and the View callback. Network errors reach the view only through onError, and no
 * state is kept between calls.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.JDShareLinkBean
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.PddShareLinkBean
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.SNShareLinkBean
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.ShareLinkBean
import com.dorromex.yhyx.util.utilcode.ToastUtils

class CommodityDetailPresent : CommodityDetailContract.Present() {

    /**
     * 商品详情
     * 1淘宝 2京东  3拼多多 4苏宁 5天猫
     */
    override fun getProductInfo(type: Int, id: String, shop_id: String,goods_sn: String?,zs_duo_id: String?) {
        // The request sends 5 as 1, so a type-5 item is fetched as type 1; the onSuccess switch
        // still sees the original type, and its 1, 5 branch keeps both on the TBDetailBean path.
        val temType: Int = if (type == 5) 1 else type
        val param = mapOf(
            "type" to temType,
            "id" to id,
            "shop_id" to shop_id,
            "goods_sn" to goods_sn,
            "zs_duo_id" to zs_duo_id
        )
        // This is the only call in the presenter that passes true as the second Callback argument.
        Net.post(mContext, UrlUtils().getProductInfo, param, object : Net.Callback(mContext, true) {


            override fun onSuccess(data: Any?) {
                try {

                    // A type outside 1 to 5 matches no branch, so the view gets no callback for
                    // it.
                    when (type) {
                        1, 5 -> {
                            // The untyped payload is written back to a JSON string and parsed into
                            // the bean class, which hands the view a typed object; for example, a
                            // type 5 request lands here as a TBDetailBean.
                            mView?.getTBProductInfo(JSON.parseObject(JSON.toJSONString(data), TBDetailBean::class.java))
                        }
                        2 -> {
                            mView?.getJDProductInfo(JSON.parseObject(JSON.toJSONString(data), JDDetailBean::class.java))
                        }
                        3 -> {
                            mView?.getPDDProductInfo(JSON.parseObject(JSON.toJSONString(data), PDDDetailBean::class.java))
                        }
                        4->{
                            mView?.getSNProductInfo(JSON.parseObject(JSON.toJSONString(data), SNDetailBean::class.java))
                        }

                    }
                }catch (e:Exception){
                    // Any exception from parsing or from the view callback ends in this toast
                    // instead of reaching the view.
                    ToastUtils.showShort("无此商品")
                }

            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    /***
     *     添加收藏商品
     */
    override fun collectionAdd(type: Int, goods_id: String, shop_id: String?,goods_sn: String?,zs_duo_id: String?) {
        // Same 5-to-1 remap as getProductInfo; null shop_id, goods_sn or zs_duo_id values go into
        // the map as they are.
        val temType: Int = if (type == 5) 1 else type
        val param = mapOf(
            "type" to temType,
            "goods_id" to goods_id,
            "shop_id" to shop_id,
            "goods_sn" to goods_sn,
            "zs_duo_id" to zs_duo_id
        )
        Net.post(mContext, UrlUtils().goodsCollectionAdd, param, object : Net.Callback(mContext, false) {


            override fun onSuccess(data: Any?) {
                mView?.collectionAdd()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            // Server status messages are shown to the user as a toast after the base handling.
            override fun onMessage(status: Int,message: String) {
                super.onMessage(status,message)
                ToastUtils.showShort(message)
            }
        })
    }

    /***
     *  取消收藏商品
     */
    override fun collectionDel(type: Int, goods_id: String, shop_id: String?,goods_sn: String?,zs_duo_id: String?) {
        val temType: Int = if (type == 5) 1 else type
        val param = mapOf(
            "type" to temType,
            "goods_id" to goods_id,
            "shop_id" to shop_id,
            "goods_sn" to goods_sn,
            "zs_duo_id" to zs_duo_id
        )
        Net.post(mContext, UrlUtils().goodsCollectionDel, param, object : Net.Callback(mContext, false) {


            override fun onSuccess(data: Any?) {
                mView?.collectionDel()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int,message: String) {
                super.onMessage(status,message)
                ToastUtils.showShort(message)
            }
        })
    }

    /***
     *  商品转链
     */
    override fun getShareLinks(type: Int, id: String, shop_id: String, goods_url: String, coupon_url: String?,goods_sn: String?,zs_duo_id: String?) {
        val temType: Int = if (type == 5) 1 else type
        val param = mapOf(
            "type" to temType,
            "id" to id,
            "shop_id" to shop_id,
            "goods_url" to goods_url,
            "coupon_url" to coupon_url,
            "goods_sn" to goods_sn,
            "zs_duo_id" to zs_duo_id
        )
        Net.post(mContext, UrlUtils().getShareLinks, param, object : Net.Callback(mContext, false) {


            override fun onSuccess(data: Any?) {
                // Unlike getProductInfo, there is no try/catch here, and a type outside 1 to 5
                // falls to else, which parses as ShareLinkBean just as types 1 and 5 do.
                when (type) {
                    1, 5 -> {
                        mView?.getShareLinks(JSON.parseObject(JSON.toJSONString(data), ShareLinkBean::class.java))
                    }
                    2 -> {
                        mView?.getJDShareLinks(JSON.parseObject(JSON.toJSONString(data), JDShareLinkBean::class.java))
                    }
                    3 -> {
                        mView?.getPddShareLinks(JSON.parseObject(JSON.toJSONString(data), PddShareLinkBean::class.java))
                    }
                    4->{
                        mView?.getSNShareLinks(JSON.parseObject(JSON.toJSONString(data), SNShareLinkBean::class.java))
                    }
                    else -> {
                        mView?.getShareLinks(JSON.parseObject(JSON.toJSONString(data), ShareLinkBean::class.java))
                    }
                }

            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            // Only the base handling runs, so share-link status messages get no toast here, unlike
            // the favourite add and delete calls.
            override fun onMessage(status: Int, message: String) {
                super.onMessage(status, message)
            }

        })
    }




    /***
     *     判断商品是否已收藏
     */
    override fun goodsCollectionType(type: Int, goods_id: String) {
        // The type goes out unchanged, so a type 5 query is sent as 5 and is not remapped to 1 as
        // in the other requests.
        val param = mapOf(
            "type" to type,
            "goods_id" to goods_id
        )
        Net.post(mContext, UrlUtils().goodsCollectionType, param, object : Net.Callback(mContext, false) {


            override fun onSuccess(data: Any?) {
                // The payload's string form is parsed as an Int, so a payload of 1 yields 1; a
                // null or non-numeric payload makes toInt throw, and nothing here catches it.
                mView?.goodsCollectionType(data.toString().toInt())
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }


}

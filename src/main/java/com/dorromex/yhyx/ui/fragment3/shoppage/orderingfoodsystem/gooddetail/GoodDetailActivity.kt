/*
 * Shows one dish's details and lets the user order it or share it. initAll reads good_id from the
 * launching intent, and processLogic asks the presenter for the detail. The reply arrives in
 * getGoodDetail, which fills the views and stores the bean, along with shop_id, the dish name and
 * the picture, for the two share buttons and the order button.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.gooddetail

import android.content.Context
import android.graphics.Paint
import android.view.View

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopBean
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu.MenuBean
import com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit.OrderSubmitActivity
import com.dorromex.yhyx.ui.main.MainActivity
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.widget.DialogCustomShare2

import kotlinx.android.synthetic.main.activity_good_detail.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class GoodDetailActivity : BaseActivity<GoodDetailContract.Present>(), GoodDetailContract.View {
    override fun getContext(): Context {
        return mContext
    }

    override fun onError() {
    }

    override fun onEmpty() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_good_detail
    }

    override fun getMPresenter(): GoodDetailContract.Present {
        val present = GoodDetailPresent()
        present.attachView(this)
        return present
    }


    /**
     * Set on every getGoodDetail call, even to null, so a null reply after a good one makes the
     * order button do nothing again.
     */
    var goodsDetailBean: GoodDetailBean? = null
    override fun initAll() {
        tv_title.text = "菜品详情"
        // If the intent or the extra is missing, good_id stays an empty string, and processLogic
        // still sends it.
        good_id = intent?.getStringExtra("good_id") ?: ""
    }

    /**
     * shop_id, good_name and img stay empty until the detail arrives, so a share tap before then
     * passes empty values to the dialog.
     */
    var shop_id = ""
    var shop_name = ""
    var good_name = ""
    var good_id = ""
    var img = ""
    var type = 1

    override fun setListener() {

        iv_left.setOnClickListener {
            onBackPressed()
        }

        iv_share.setOnClickListener {
            DialogCustomShare2(mContext, shop_id, good_id, good_name, img) { }.show()
        }

        // Order this single dish directly
        tv_submit.setOnClickListener {

            // Builds a one-dish cart with quantity 1 from the loaded detail. Before the detail
            // arrives, a tap does nothing.
            if (goodsDetailBean == null) return@setOnClickListener
            val goodsDetail = mutableListOf<MenuBean.GoodsListBean>()
            val bean = MenuBean.GoodsListBean().apply {
                id = goodsDetailBean?.id
                name = goodsDetailBean?.name
                price = goodsDetailBean?.price
                discount_price = goodsDetailBean?.discount_price
                is_discount = goodsDetailBean?.is_discount ?: 0
                coupon = goodsDetailBean?.coupon
                num = 1
            }
            goodsDetail.add(bean)

            val shopBean = ShopBean().apply {
                name = goodsDetailBean?.shop_name
                // A null shop_id on the detail gives the ShopBean an id of 0.
                id = goodsDetailBean?.shop_id?.toInt() ?: 0
            }
            // The one-item list goes under "been" and the shop under "bean", with request code 1.
            startActivityForResult<OrderSubmitActivity>(1, "been" to goodsDetail, "bean" to shopBean)
        }
        tv_submit2.setOnClickListener {
            DialogCustomShare2(mContext, shop_id, good_id, good_name, img) { }.show()
        }
        ll_to_home.setOnClickListener {
            startActivity<MainActivity>("index" to 0)
        }

    }

    override fun processLogic() {
        mPresenter?.getGoodDetail(good_id)
    }

    override fun getGoodDetail(goodDetailBean: GoodDetailBean?) {
        this.goodsDetailBean = goodDetailBean
        goodDetailBean?.let {
            shop_id = it.shop_id
            good_name = it.name
            img = it.picture
            ImageLoader.loadImage(mContext, iv, it.picture)
            tv_name.text = it.name
            tv_content.text = it.describe
            // Prices get a ￥ prefix, while the coupon gets a 元 suffix.
            tv_commission.text = "￥" + it.commission
            tv_coupon.text = it.coupon + "元"
            tv_weight.text = it.weight
            // The strike-through flag is always added to the existing paint flags. tv_price is only
            // visible when a discount applies.
            tv_price.paintFlags = tv_price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Example: is_discount 1, price 20 and discount_price 15 show a struck-through ￥20
            // beside 15. Any other value hides the struck price and shows 20 in the discount slot.
            if (it.is_discount == 1) {
                tv_price?.visibility = View.VISIBLE
                tv_price?.text = "￥" + it.price
                tv_discount_price?.text = it.discount_price
            } else {
                tv_price?.visibility = View.GONE
                tv_discount_price?.text = it.price
            }

            // Only is_commission == 1 shows the commission row; every other value hides it.
            if (it.is_commission == 1) {
                ll_commission.visibility = View.VISIBLE
            } else {
                ll_commission.visibility = View.GONE
            }

            // Null, empty or "0" coupons hide the label. A coupon of "5" shows as 5元.
            if (it.coupon.isNullOrEmpty() || it.coupon == "0") {
                tv_coupon?.visibility = View.GONE
            } else {
                tv_coupon?.visibility = View.VISIBLE
            }
        }
    }
}

/*
 * Shows the goods chosen for an order, lets the user pick one of two dining modes and add a people
 * count and remarks, then submits the order and opens payment. initAll reads the goods list and
 * the ShopBean from intent extras, fills the adapter and computes the totals. Submitting sends the
 * goods and the displayed paid amount to the presenter. Its addOrder callback starts
 * OrderPayActivity with request code 2, and a RESULT_OK return from there closes this screen with
 * RESULT_OK too.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopBean
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu.MenuBean
import com.dorromex.yhyx.ui.fragment3.shoppage.orderpay.OrderPayActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit.remarks.RemarksActivity
import com.dorromex.yhyx.util.utilcode.DecimalUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import kotlinx.android.synthetic.main.activity_order_submit.*
import org.jetbrains.anko.startActivityForResult

class OrderSubmitActivity : BaseActivity<OrderSubmitContract.Present>(), OrderSubmitContract.View {
    var been: MutableList<MenuBean.GoodsListBean> = mutableListOf()
    var bean: ShopBean? = null
    var adapter: OrderSubmitAdapter? = null
    var p = 1

    /**
     * Dining mode: -1 means none chosen, ll0 sets 1 and ll1 sets 0, and the value is sent as
     * is_pack.
     */
    var checked = -1
    var people_number = ""
    var remark = ""

    override fun processLogic() {
    }

    override fun initAll() {
        tv_title.text = "提交订单"
        // A missing goods extra yields an empty list, so every total below stays 0.0.
        been = intent?.getSerializableExtra("been") as MutableList<MenuBean.GoodsListBean>? ?: mutableListOf()
        // The shop extra must be present, because this non-null cast throws without it.
        bean = intent.getSerializableExtra("bean") as ShopBean
        tv_name.text = bean?.name

        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = OrderSubmitAdapter(been)
        adapter?.bindToRecyclerView(rv)
        getCart(been)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }

        ll0.setOnClickListener {
            // Tapping the option already chosen clears the choice back to -1, while tapping the
            // other option switches to it.
            checked = if (checked == 1) {
                -1
            } else {
                1
            }
            isChecked()
        }
        ll1.setOnClickListener {
            checked = if (checked == 0) {
                -1
            } else {
                0
            }
            isChecked()
        }

        ll_remarks.setOnClickListener {
            startActivityForResult<RemarksActivity>(1
                    , "people_number" to people_number
                    , "remark" to remark
            )
        }

        tv_submit.setOnClickListener {
            // Each cart item becomes an object with goods_id and number.
            val goods_list_json = JSONArray()
            been.forEach {
                val obj = JSONObject()
                obj["goods_id"] = it.id
                obj["number"] = it.num
                goods_list_json.add(obj)
            }
            if (checked == -1) {
                ToastUtils.showShort("请选择就餐方式")
                return@setOnClickListener
            }
            // The amount is the text of tv_money, which getCart fills with the paid total and no
            // currency sign.
            mPresenter.addOrder(goods_list_json, tv_money.text.toString(), checked, et_table.text.toString()
                    , people_number, remark)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_order_submit
    }

    override fun getMPresenter(): OrderSubmitContract.Present {
        return OrderSubmitPresent().apply { attachView(this@OrderSubmitActivity) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
    }


    override fun onError() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    people_number = data?.getStringExtra("people_num") ?: ""
                    remark = data?.getStringExtra("remarks") ?: ""
                    // For example, people 4 with remark "quiet" shows "4/quiet", and when only one
                    // of them is set, only that one shows.
                    tv_remarks.text = if (people_number.isEmpty()) {
                        remark
                    } else {
                        if (remark.isEmpty()) {
                            people_number
                        } else {
                            "$people_number/$remark"
                        }
                    }
                }
                2 -> {
                    // Code 2 is the payment screen, and its RESULT_OK is passed back to whoever
                    // started this screen before it closes.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun addOrder(orderSubmitResultBean: OrderSubmitResultBean?) {
        startActivityForResult<OrderPayActivity>(2
                , "order_no" to orderSubmitResultBean?.order_no
                , "order_id" to orderSubmitResultBean?.order_id
                , "amount" to orderSubmitResultBean?.amount?.toString()
        )
    }

    /**
     * Keeps the radio images in step with checked: iv0 is marked for 1, iv1 for 0, and neither for
     * -1.
     */
    fun isChecked() {
        when (checked) {
            -1 -> {
                iv0.setImageResource(R.drawable.radio_n)
                iv1.setImageResource(R.drawable.radio_n)
            }
            0 -> {
                iv0.setImageResource(R.drawable.radio_n)
                iv1.setImageResource(R.drawable.radio_s)
            }
            1 -> {
                iv0.setImageResource(R.drawable.radio_s)
                iv1.setImageResource(R.drawable.radio_n)
            }
        }
    }

    /**
     * For each item, the original total adds num × price, and the paid total adds num ×
     * (discount_price when is_discount is 1, else price, minus coupon). The discount is original
     * minus paid. Example: 2 items at price 10, discount price 8 and coupon 1 give original 20,
     * paid 14 and discount 6.
     */
    fun getCart(data: MutableList<MenuBean.GoodsListBean>) {
        var price = 0.0//优惠金额
        var price2 = 0.0//原价
        var price3 = 0.0//实付
        var number = 0
        for (i in data) {
            number = DecimalUtils.add(number, i.num).toInt()
            price2 = DecimalUtils.add(price2, DecimalUtils.mul(i.num.toDouble(), i.price.toDouble()))
            val p = DecimalUtils.mul(i.num.toDouble(), DecimalUtils.sub(if (i.is_discount == 1) i.discount_price.toDouble() else i.price.toDouble(), i.coupon.toDouble()))
            price3 = DecimalUtils.add(price3, p)
            price = DecimalUtils.sub(price2, price3)
        }
        tv_money_discount.text = "¥${price}"
        tv_money.text = "${price3}"
        tv_money2.text = "¥${price3}"
    }
}

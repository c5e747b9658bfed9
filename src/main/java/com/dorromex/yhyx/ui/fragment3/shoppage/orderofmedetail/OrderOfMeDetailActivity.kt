/*
 * Shows one order that arrives as a serialized "bean" extra: its status code becomes a label, its
 * line items are listed through OrderOfMeDetailAdapter, and commission and price are filled in.
 * The presenter does no work here; initAll reads the intent and builds the adapter, and
 * setListener then attaches a row click that opens GoodDetailActivity for the tapped item. The row
 * click is attached only if the adapter already exists, so initAll must run before setListener.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderofmedetail

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.gooddetail.GoodDetailActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderofme.OrderOfMeBean

import kotlinx.android.synthetic.main.activity_order_of_me_detail.*
import org.jetbrains.anko.startActivity

class OrderOfMeDetailActivity : BaseActivity<OrderOfMeDetailContract.Present>(), OrderOfMeDetailContract.View {
    override fun getMPresenter(): OrderOfMeDetailContract.Present {
        val present = OrderOfMeDetailPresent()
        present.attachView(this)
        return present
    }

    override fun getContext(): Context {
        return getMContext()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_order_of_me_detail
    }

    override fun initAll() {

        tv_title.text = "订单详情"

        // The "bean" extra must be present, because a missing extra fails this non-null cast.
        bean = intent.getSerializableExtra("bean") as OrderOfMeBean
        // Status codes other than 0, 1 and 2 leave tv_status with whatever text the layout gives
        // it.
        when (bean?.status) {
            0 -> tv_status.text = "订单进行中"
            1 -> tv_status.text = "订单已完成"
            2 -> tv_status.text = "订单已取消"
        }
        tv_name.text = bean?.shop_name
        rv.layoutManager = LinearLayoutManager(getMContext())
        // A null detail list falls back to an empty list, so the screen shows no rows instead of
        // failing.
        adapter = OrderOfMeDetailAdapter((bean?.detail ?: ArrayList()) as MutableList<OrderOfMeBean.DetailBean>)
        adapter?.bindToRecyclerView(rv)

        // Only an is_commission value of exactly 1 shows the commission row; any other value, null
        // included, hides it.
        if (bean?.is_commission == 1) {
            ll_commission?.visibility = View.VISIBLE
        } else {
            ll_commission?.visibility = View.GONE
        }
        tv_commission.text = "¥" + bean?.commission
        tv_money.text = bean?.price
    }

    var adapter: OrderOfMeDetailAdapter? = null
    var bean: OrderOfMeBean? = null

    override fun onError() {

    }

    override fun onEmpty() {

    }

    override fun processLogic() {

    }


    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }

        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            // The item's goods_id is passed under the key "good_id", and it is passed as null if
            // the item or its id is missing.
            startActivity<GoodDetailActivity>("good_id" to item?.goods_id)
        }
    }
}

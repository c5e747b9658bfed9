/*
 * Shows the shopping cart as a bottom dialog that lists only goods with a nonzero quantity, lets
 * the user change or clear quantities, and keeps a total count and price. Every change is posted
 * to the shared GoodsListLiveData. The dialog also observes it, so its own posts and any from
 * elsewhere come back through onChanged, which rebuilds the list and recomputes the totals. The
 * observer is added in show() and initLogic() and removed in dismiss().
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordercart

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseDialog
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.GoodsListLiveData
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.gooddetail.GoodDetailActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu.MenuBean
import com.dorromex.yhyx.util.utilcode.DecimalUtils
import com.dorromex.yhyx.util.utilcode.SizeUtils

import kotlinx.android.synthetic.main.dialog_order_cart.*

import org.jetbrains.anko.startActivity

/**
 * mutableList is the full goods list, and only its items whose num is not 0 are shown. mContext
 * must be an AppCompatActivity, because it is cast to one to observe the live data.
 */
class DialogOrderCart(var mContext: Context, var mutableList: MutableList<MenuBean.GoodsListBean>,var mActionListener: ((type: Int) -> Unit)? = null) : BaseDialog(mContext, R.style.custom_dialog), Observer<MutableList<MenuBean.GoodsListBean>> {

    var adapter_right: OrderCartAdapter? = null
    /**
     * The adapter is built on this list, and onChanged clears and refills it in place instead of
     * replacing it.
     */
    var beenCart:MutableList<MenuBean.GoodsListBean> = ArrayList()

    override fun show() {
        super.show()
        //====dialog start====//
        val windowManager = (mContext!!.getSystemService(Context.WINDOW_SERVICE)) as WindowManager
        val display = windowManager.defaultDisplay
        val window = window
        val lp = window!!.attributes
        lp.width = display.width
        // The dialog fills the screen width and takes four fifths of its height, so a 2000 px tall
        // display gives a 1600 px dialog.
        lp.height = display.height*4/5
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.ShowDialogBottom)
        //====dialog end====//
        GoodsListLiveData.getInstance().observe(mContext as AppCompatActivity, this)
    }

    override fun dismiss() {
        // The observer is removed before closing so that later posts no longer reach a closed
        // dialog.
        GoodsListLiveData.getInstance().removeObserver(this)
        super.dismiss()
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_order_cart
    }

    override fun initLogic() {
        rv_right.layoutManager = LinearLayoutManager(mContext)
        beenCart.addAll(mutableList.filter {
            it.num != 0
        })

        adapter_right = OrderCartAdapter(beenCart)
        adapter_right?.bindToRecyclerView(rv_right)
        val footView = View(mContext)
        adapter_right?.addFooterView(footView)
        val layoutParams = footView.getLayoutParams()
        // A blank footer adds 100 dp of empty space under the last row.
        layoutParams.height = SizeUtils.dp2px(100.0f)
        footView.setLayoutParams(layoutParams)

        val instance = GoodsListLiveData.getInstance()
        instance.observe(mContext as AppCompatActivity,this)
       // Posting the cart makes onChanged fill in the count and price labels, which initLogic does
       // not set itself.
       instance.postValue(adapter_right?.data)
    }

    override fun processLogic() {
    }

    override fun setListener() {
        adapter_right?.setOnItemClickListener { adapter, view, position ->
            val bean = adapter_right?.getItem(position)
            mContext!!.startActivity<GoodDetailActivity>("good_id" to bean?.id)
        }
        adapter_right?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter_right?.getItem(position)
            when (view.id) {
                R.id.iv_minus -> {
                    var num = bean?.num ?: 0

                    // Quantity never drops below 0. At 1, a tap sets it to 0 and the row then
                    // shows only the plus button, until the posted list reaches onChanged and the
                    // row is removed.
                    if (num > 0) {
                        num--
                    }
                    bean?.num = num
                    adapter_right?.notifyItemChanged(position)
                    getCart(this.adapter_right?.data ?: ArrayList())
                    val instance = GoodsListLiveData.getInstance()
                    // The post returns to this dialog through onChanged, which refreshes the list
                    // and the totals again.
                    instance.postValue(adapter_right?.data)
                }

                R.id.iv_plus -> {
                    var num = bean?.num ?: 0

                    num++
                    bean?.num = num
                    adapter_right?.notifyItemChanged(position)
                    getCart(this.adapter_right?.data?: ArrayList() )
                    val instance = GoodsListLiveData.getInstance()
                    instance.postValue(adapter_right?.data)

                }

                else -> {
                }
            }
        }

        tv_jie_suan.setOnClickListener {
            // Only the checkout button's view id is passed on, and what happens next is left to
            // the listener.
            mActionListener?.invoke(tv_jie_suan.id)
        }

        tv_clear.setOnClickListener {
            // This sets every cart item's quantity to zero, then empties the dialog's list.
            beenCart.forEach { it.num = 0 }
            beenCart.clear()
            adapter_right?.notifyDataSetChanged()
            val instance = GoodsListLiveData.getInstance()
            instance.postValue(adapter_right?.data)
        }
    }

    override fun onChanged(it: MutableList<MenuBean.GoodsListBean>?) {
        val list:MutableList<MenuBean.GoodsListBean> = ArrayList()
        // The incoming items are copied before beenCart is cleared, so they survive even when the
        // posted list is the same object as beenCart.
        it?.filterTo(list, { true })
        beenCart.clear()
        beenCart.addAll(list.filter {
            it.num != 0
        })
        adapter_right?.notifyDataSetChanged()
        getCart(adapter_right?.data?: ArrayList())

    }
    //刷新购物车
    fun getCart(data: MutableList<MenuBean.GoodsListBean>) {
        var num : Int = 0
        var price : Double = 0.0 //总价

        data.forEach {
            num = DecimalUtils.add(num,it.num).toInt()
            price = DecimalUtils.add(price,DecimalUtils.mul(it.num.toDouble(),DecimalUtils.sub((if (it.is_discount == 1) it.discount_price else it.price).toDouble(),it.coupon.toDouble())))

        }

        if (num >0) {
            tv_count.visibility = View.VISIBLE
            tv_count.text = num.toString()
        } else {
            tv_count.visibility = View.GONE
            tv_count.text ="0"
        }



        tv_money.text =price.toString()


    }

}

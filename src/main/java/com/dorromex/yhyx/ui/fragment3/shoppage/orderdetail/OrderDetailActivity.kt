/*
 * Screen that inflates activity_order_detail and creates a presenter attached to itself as its
 * view. Every view callback and lifecycle hook it overrides is empty, so it only shows the layout.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderdetail

import android.content.Context
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity

class OrderDetailActivity : BaseActivity<OrderDetailContract.Present>(), OrderDetailContract.View {
    override fun getMPresenter(): OrderDetailContract.Present {
        // A new presenter is built on each call and bound to this activity before it is returned.
        return OrderDetailPresent().apply { attachView(this@OrderDetailActivity) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_order_detail
    }

    override fun onEmpty() {

    }

    override fun onError() {

    }

    override fun initAll() {

    }

    override fun setListener() {

    }

    override fun processLogic() {

    }
}

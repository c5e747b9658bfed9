/*
 * Screen that inflates activity_ordering_food and creates a presenter attached to itself as its
 * view. Every view callback and lifecycle hook it overrides is empty, so it only shows the layout.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfood

import android.content.Context
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity

class OrderingFoodActivity : BaseActivity<OrderingFoodContract.Present>(), OrderingFoodContract.View {
    override fun getMPresenter(): OrderingFoodContract.Present {
        // A new presenter is built on each call and bound to this activity before it is returned.
        return OrderingFoodPresent().apply { attachView(this@OrderingFoodActivity) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_ordering_food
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

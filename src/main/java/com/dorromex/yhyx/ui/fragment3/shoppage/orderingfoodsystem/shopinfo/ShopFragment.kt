/*
 * Shows a shop's address, opening hours, intro text and a dial button, filled from ShopBean values
 * pushed through the shared ShopInfoLiveData singleton rather than loaded by its own presenter.
 * initAll subscribes the fragment, and each non-null update rewrites the three text views and
 * rebinds the phone click to that bean's number.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.shopinfo

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopBean
import com.dorromex.yhyx.util.utilcode.PhoneUtils

class ShopFragment : BaseFragment<ShopInfoContract.Present>(), ShopInfoContract.View, Observer<ShopBean> {

    override fun getContext(): Context {
        return mContext
    }
    override fun getLayoutRes(): Int {
        return R.layout.fragment_shop_info
    }

    /**
     * Each call builds a fresh ShopInfoPresent and attaches this fragment as its view.
     */
    override fun getMPresenter(): ShopInfoContract.Present {
        var present = ShopInfoPresent()
        present.attachView(this)
        return present
    }

    override fun initAll() {
        // With the fragment as lifecycle owner, updates arrive only while it is started, and the
        // observer is removed when it is destroyed.
        ShopInfoLiveData.getInstance().observe(this, this)
    }

    override fun onChanged(t: ShopBean?) {
        if (t != null) {
            view!!.findViewById<LinearLayout>(R.id.ll_address).setOnClickListener {

            }
            view!!.findViewById<ImageView>(R.id.iv_phone).setOnClickListener {
                PhoneUtils.dial(t.tel)
            }

            view!!.findViewById<TextView>(R.id.tv_address).text = t.address
            view!!.findViewById<TextView>(R.id.tv_time).text = "营业时间：" + t.business_hours
            view!!.findViewById<TextView>(R.id.tv_intro).text = t.content
        }
    }

    override fun setListener() {

    }

    override fun processLogic() {

    }

    override fun onEmpty() {

    }

    override fun onError() {

    }

    companion object {
        fun newInstance(args: Bundle?): ShopFragment {
            val fragment = ShopFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shop ordering screen: it reads a shop id from the launching intent and shows a two-page pager, a
 * menu page and a shop page, above a cart bar. processLogic asks the presenter for the shop, and
 * the reply comes back through shopInfo, which stores it, publishes it through ShopInfoLiveData
 * and fills the header. The cart dialog, search and checkout all read the goods from the menu
 * fragment's right adapter, so the menu fragment must stay at index 0. Checkout and search are
 * started for results 1 and 2. An OK result from checkout clears the menu's goods, and one from
 * search starts checkout again.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopBean
import com.dorromex.yhyx.ui.fragment3.shoppage.ordercart.DialogOrderCart
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu.MenuBean
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu.MenuFragment
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.searchgoods.SearchGoodsActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.shopinfo.ShopFragment
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.shopinfo.ShopInfoLiveData
import com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit.OrderSubmitActivity
import com.dorromex.yhyx.ui.fragment4.myorder.MyOrderActivity
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.DecimalUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_ordering_food_system.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class OrderingFoodSystemActivity : BaseActivity<OrderingFoodSystemContract.Present>(), OrderingFoodSystemContract.View {
    /**
     * Tab titles, set only in initFragment, in the same order as mFragments.
     */
    private lateinit var mTitle: Array<String>
    private var adapter: CustomFragmentPagerAdapter? = null
    /**
     * Stays null until initFragment runs. Listeners and onActivityResult read it with !! and cast
     * index 0 to MenuFragment.
     */
    private var mFragments: Array<Fragment>? = null
    /**
     * Empty when the intent has no "shop_id" extra. Both fragments and the presenter's shopInfo
     * request receive it.
     */
    var shop_id = ""

    override fun getMPresenter(): OrderingFoodSystemContract.Present {
        return OrderingFoodSystemPresent().apply { attachView(this@OrderingFoodSystemActivity) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_ordering_food_system
    }

    override fun onEmpty() {

    }

    override fun onError() {

    }

    override fun initAll() {
        tv_title.text = "点餐系统"
        // Must be read before initFragment, because each fragment's bundle takes the value at that
        // moment.
        shop_id = intent.getStringExtra("shop_id") ?: ""
        initFragment()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses and drops the cached dialog so it does not outlive this activity's context.
        dialogOrderCart?.dismiss()
        dialogOrderCart = null
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        cl_cart_all.setOnClickListener {
            // The dialog gets a copy of every adapter item, including goods with num 0, or an
            // empty list when the adapter is null.
            val data = (mFragments!![0] as MenuFragment).adapter_right?.data ?: ArrayList<MenuBean.GoodsListBean>()
            val list = ArrayList<MenuBean.GoodsListBean>()
            data.forEach {
                list.add(it)
            }
            // The dialog is built again on each tap with the list captured on that tap.
            dialogOrderCart?.dismiss()
            // The dialog reports a clicked view id. Only tv_jie_suan is handled, and it forwards
            // to the checkout button.
            dialogOrderCart = DialogOrderCart(mContext, list) {
                when (it) {
                    R.id.tv_jie_suan -> tv_jie_suan.performClick()
                }
            }
            dialogOrderCart?.show()
        }
        iv_order.setOnClickListener {
            startActivity<MyOrderActivity>("index" to 4)
        }
        iv_search_goods.setOnClickListener {
            // The list passed as "been" is the adapter's current data and may be null. Request
            // code 2 is handled in onActivityResult.
            val list = (mFragments!![0] as MenuFragment).adapter_right?.data
            startActivityForResult<SearchGoodsActivity>(2, "been" to list)
        }
        iv_cart2.setOnClickListener {
            cl_cart_all.performClick()
        }
        tv_jie_suan.setOnClickListener {
            val data = (mFragments!![0] as MenuFragment).adapter_right?.data
            // Only goods with a non-zero num go to checkout. If none are left, a toast is shown
            // and nothing is launched.
            val list = data?.filter { it.num != 0 } ?: ArrayList<MenuBean.GoodsListBean>()
            if (list.size == 0) {
                ToastUtils.showShort("请选择商品")
                return@setOnClickListener
            }
            // shopBean is still null here if shopInfo has not been answered yet.
            startActivityForResult<OrderSubmitActivity>(1, "been" to list, "bean" to shopBean)
        }
    }

    /**
     * The one cart dialog in use. Each tap on the cart bar replaces it, and onDestroy clears it.
     */
    var dialogOrderCart: DialogOrderCart? = null
    /**
     * The last shop passed to shopInfo, or null until then.
     */
    var shopBean : ShopBean? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request 1 is the OrderSubmitActivity started by the checkout button.
                1 -> {//清空购物车
                    (mFragments!![0] as MenuFragment).clearGoods()
                }
                // Request 2 is the SearchGoodsActivity launch. Checkout then runs again, with its
                // empty-selection check.
                2 -> {//去支付
                    tv_jie_suan.performClick()
                }
            }
        }
    }

    /**
     * A null shop is still stored and posted. Only the header update below is skipped for null.
     */
    override fun shopInfo(shopBean: ShopBean?) {
        this.shopBean = shopBean
        // postValue hands the value to LiveData observers on the main thread.
        ShopInfoLiveData.getInstance().postValue(shopBean)
        shopBean?.apply {
            ImageLoader.loadImage(mContext,iv,bg_img)
            ImageLoader.loadHead(mContext,riv,logo)
            tv_name.text = name
            tv_num.text = vip_number
        }

    }



    override fun processLogic() {
        // The answer is expected back through the view's shopInfo callback.
        mPresenter?.shopInfo(shop_id)
    }


    /**
     * Both fragments get their own bundle with the same shop_id. Titles and fragments must stay in
     * matching order.
     */
    fun initFragment() {

        mTitle = arrayOf("点菜", "商家")
        mFragments = arrayOf(
                MenuFragment.newInstance(Bundle().apply { putString("shop_id",shop_id) }),
                ShopFragment.newInstance(Bundle().apply { putString("shop_id",shop_id) })

        )
        adapter = CustomFragmentPagerAdapter(
                mFragments!!,
                supportFragmentManager
        )
        svp.adapter = adapter
        ctl.setViewPager(svp, mTitle)
        // A limit above the page count keeps both pages alive, so MenuFragment and its adapter
        // remain available while the shop page is shown.
        svp.offscreenPageLimit = 3
        svp.setScroll(false)
        svp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The cart bar is shown only on the menu page (0) and hidden on the shop page (1).
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        cl_cart_all.visibility = View.VISIBLE

                    }
                    1 -> {
                        cl_cart_all.visibility = View.GONE

                    }

                }
            }
        })
        ctl.currentTab = 0
    }

    /**
     * Recomputes the cart badge and total from a goods list using DecimalUtils. For example, take
     * 2 of an item with price 10, no discount and coupon 1, plus 1 of an item with is_discount 1,
     * discount_price 5 and coupon 0. The count is 3 and the total is 2×(10−1)+1×5 = 23.0.
     */
    fun getCart(data : List<MenuBean.GoodsListBean>){
        var price = 0.0
        var num = 0
        data.forEach {
            // The count is added up as doubles and truncated back to Int after each item.
            num = DecimalUtils.add(num.toDouble() , it.num.toDouble()).toInt()

            // The unit price is discount_price when is_discount == 1, otherwise price. The coupon
            // is taken off each unit before multiplying by num.
            price = DecimalUtils.add(
                    price,
                    DecimalUtils.mul(it.num.toDouble(),
                            DecimalUtils.sub(
                                    (if (it.is_discount == 1) {
                                        it.discount_price
                                    } else {
                                        it.price
                                    }).toDouble()
                                    , it.coupon.toDouble()
                            )
                    )
            )
        }
        // The badge is hidden when the count is zero or below, and its text is reset to "0".
        if (num >0){
            tv_count.visibility = View.VISIBLE
            tv_count.text = num.toString()
        }else{
            tv_count.visibility = View.GONE
            tv_count.text = "0"
        }
        // Shown with Double.toString, so 23 appears as "23.0" and no rounding is applied.
        tv_money.text = price.toString()
    }
}

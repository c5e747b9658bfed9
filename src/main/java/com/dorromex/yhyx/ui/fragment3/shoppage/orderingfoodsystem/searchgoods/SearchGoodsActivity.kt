/*
 * Lets the user search a goods list received through the intent, change item quantities and see a
 * running cart count and total. initAll loads the list into been, binds an empty MenuAdapter and
 * shows the starting totals. adapter_right is null until initAll has run, so the adapter listeners
 * in setListener attach only if initAll came first. Each text change filters been into the
 * adapter. Plus and minus clicks update the item, copy its count onto the entry in been with the
 * same id, recompute totals and post the whole list to GoodsListLiveData.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.searchgoods

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.GoodsListLiveData
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.gooddetail.GoodDetailActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu.MenuAdapter
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu.MenuBean
import com.dorromex.yhyx.util.utilcode.DecimalUtils

import kotlinx.android.synthetic.main.activity_search_goods.*
import org.jetbrains.anko.startActivity

class SearchGoodsActivity : BaseActivity2() {
    var been: MutableList<MenuBean.GoodsListBean> = mutableListOf()

    override fun initAll() {
        // A missing extra falls back to an empty list, so searches then match nothing and the
        // totals start at zero.
        been = intent?.getSerializableExtra("been") as MutableList<MenuBean.GoodsListBean>? ?: mutableListOf()
        rv_right.layoutManager = LinearLayoutManager(mContext)
        // The list starts empty and stays empty until a query is typed.
        adapter_right = MenuAdapter(mutableListOf())
        adapter_right?.bindToRecyclerView(rv_right)
        getCart(been)
    }

    var adapter_right: MenuAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_search_goods
    }

    override fun processLogic() {
    }

    override fun setListener() {
        iv_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        iv_search_clear.setOnClickListener {
            et_search_content.setText("")
        }
        et_search_content.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // A goods item matches when its name or description and the query contain one another
                var data = been?.map {
                    (it.name.contains(s.toString()) || it.describe.contains(s.toString()) ||
                    (it.name.isNotEmpty() && s.toString().contains(it.name)) ||
                    (it.describe.isNotEmpty() && s.toString().contains(it.describe))) && !s.toString().isEmpty()
                }
                // The boolean list lines up with been by index, and filterIndexed keeps only the
                // entries flagged true. A query of "rice" keeps an item named "fried rice". An
                // empty query flags every entry false and clears the list.
                adapter_right?.setNewData(data?.let { been?.filterIndexed { index, bean -> it[index] } })
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        adapter_right?.setOnItemClickListener { adapter, view, position ->
            mContext.startActivity<GoodDetailActivity>("good_id" to adapter_right?.getItem(position)?.id)
        }

        adapter_right?.setOnItemChildClickListener { adapter, view, position ->
            var item = adapter_right?.getItem(position)
            when(view.id){
                R.id.iv_minus -> {
                    // The count never goes below zero: 1 becomes 0, and 0 stays 0.
                    val num = (item?.num?:0).let {
                        if(it > 0){
                            it -1
                        }else{
                            it
                        }
                    }
                    item?.num = num
                    adapter_right?.notifyItemChanged(position)
                    // Only the first entry in been with the same id gets the new count. The totals
                    // and the posted list are read from been, not from the adapter.
                    var data = been.filter {
                        it.id == item?.id
                    }
                    if(data != null && data.isNotEmpty()){
                        data[0].num = item?.num ?: 0
                    }
                    getCart(been)
                    // Observers of GoodsListLiveData receive the full list, not only the search
                    // results.
                    GoodsListLiveData.getInstance().postValue(been)
                }

                R.id.iv_plus -> {
                    val num = (item?.num ?: 0) + 1
                    item?.num  = num
                    adapter_right?.notifyItemChanged(position)
                    var data = been.filter {
                        it.id == item?.id
                    }
                    if(data != null && data.isNotEmpty()){
                        data[0].num  = item?.num ?: 0
                    }else{
                        been
                    }
                    getCart(been)
                    GoodsListLiveData.getInstance().postValue(been)
                }

            }
        }

        // Returns RESULT_OK with no data, so the caller must rebuild the cart from the shared
        // list.
        tv_jie_suan.setOnClickListener{
            setResult(Activity.RESULT_OK)

            finish()
        }
    }

    /**
     * Adds up every item's num into countNum, and num times the unit price minus coupon into
     * countMoney. The unit price is discount_price when is_discount is 1, otherwise price. For
     * example, num 2, price 10 and coupon 1 add 18.
     */
    fun getCart(data: List<MenuBean.GoodsListBean>){
        var countNum: Int = 0
        var countMoney = 0.0
        data?.forEachIndexed { position, it ->
            countNum = DecimalUtils.add(countNum.toDouble(), it.num.toDouble()).toInt()
            var price = if(it?.is_discount == 1){
                it?.discount_price!!.toDouble()
            }else{
                it?.price!!.toDouble()
            }
            countMoney = DecimalUtils.add(countMoney, DecimalUtils.mul(it?.num?.toDouble()?:0.0, DecimalUtils.sub(price, it.coupon!!.toDouble())))
        }

        // The count badge is hidden when the cart holds no items.
        if(countNum > 0){
            tv_count.visibility = View.VISIBLE
            tv_count.text = countNum.toString()
        }else{
            tv_count.visibility = View.GONE
            tv_count.text = "0"
        }
        tv_money.text = countMoney.toString()
    }
}

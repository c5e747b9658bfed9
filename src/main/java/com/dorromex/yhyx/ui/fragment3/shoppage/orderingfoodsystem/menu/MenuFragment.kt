/*
 * Shows a two-pane ordering menu, with categories on the left and a flat goods list on the right.
 * The presenter's result is split into category beans and goods tagged with their category name.
 * Tapping a category selects it, smooth-scrolls the goods to that category's first item and
 * collapses the host's app bar. Scrolling the goods updates the highlighted category, except
 * during a tap-driven scroll. Quantity changes recompute the cart in the host activity, which must
 * be OrderingFoodSystemActivity because of the casts, and are posted to GoodsListLiveData, whose
 * updates this fragment copies back by goods id.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.GoodsListLiveData
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.OrderingFoodSystemActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.gooddetail.GoodDetailActivity
import com.dorromex.yhyx.util.utilcode.SizeUtils

import kotlinx.android.synthetic.main.fragment_menu.*

import org.jetbrains.anko.internals.AnkoInternals

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * As an Observer of the goods list, onChanged receives every GoodsListLiveData update while the
 * fragment's lifecycle is active.
 */
class MenuFragment : BaseFragment<MenuContract.Present>(), MenuContract.View, Observer<MutableList<MenuBean.GoodsListBean>> {

    var shop_id = ""

    var adapter_left: MenuClassificationAdapter? = null
    var adapter_right: MenuAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_menu
    }

    override fun processLogic() {

    }

    /**
     * The presenter is attached to this fragment so its callbacks reach shopGoodsList and onError.
     */
    override fun getMPresenter(): MenuContract.Present {
        return MenuPresent().apply {
            attachView(this@MenuFragment)
        }
    }

    /**
     * The safe calls mean that no listener is registered on an adapter that is still null, so this
     * must run after initAll creates them.
     */
    override fun setListener() {
        adapter_left?.setOnItemClickListener { adapter, view, position ->
            adapter_left?.getItem(position)
            // Checking exactly the tapped index keeps a single selected category.
            adapter_left?.data?.forEachIndexed { index, menuClassificationBean ->
                menuClassificationBean.checked = index == position
            }
            adapter_left?.notifyDataSetChanged()
            // The flag makes onScrolled skip its highlight sync during the programmatic scroll, so
            // the selection doesn't jump through the categories passed on the way.
            isClicked = true
            scrollToPosition(adapter_left?.data?.get(position)?.type_id ?: "")
            (activity as OrderingFoodSystemActivity).findViewById<AppBarLayout>(R.id.abl).setExpanded(false)
        }
        rv_right.addOnScrollListener(mOnScrollListener)
        adapter_right?.setOnItemClickListener { adapter, view, position ->
            val item1 = adapter_right?.getItem(position)
            AnkoInternals.internalStartActivity(requireActivity(), GoodDetailActivity::class.java, arrayOf("good_id" to item1?.id))
        }
        adapter_right?.setOnItemChildClickListener { adapter, view, position ->
            var item = adapter_right?.getItem(position)
            when(view.id){
                R.id.iv_minus->{
                    // The count is clamped at zero: 3 becomes 2, and 0 stays 0.
                    var num = item?.num ?: 0
                    if (num > 0) {
                        num--
                    }
                    item?.num = num
                    // The order is: redraw the row, recompute the cart from the whole list, then
                    // broadcast it. This fragment's own onChanged later reapplies the same counts.
                    adapter_right?.notifyItemChanged(position)
                    (activity as OrderingFoodSystemActivity).getCart(adapter_right?.data ?: mutableListOf())
                    GoodsListLiveData.getInstance().postValue(adapter_right?.data)
                }
                R.id.iv_plus-> {
                    val num = item?.num ?: 0
                    item?.num = num + 1
                    adapter_right?.notifyItemChanged(position)
                    (activity as OrderingFoodSystemActivity).getCart(adapter_right?.data ?: mutableListOf())
                    GoodsListLiveData.getInstance().postValue(adapter_right?.data)
                }
            }
        }
    }
    var isClicked: Boolean = false
    private var mToPosition: Int = 0
    private var mShouldScroll: Boolean = false
    var mOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // State 0 is RecyclerView's idle state, so the tap-driven scroll has finished and
            // scroll syncing resumes.
            if (isClicked && newState == 0) {
                isClicked = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (isClicked) return
            // Highlight the category of the first visible goods item
            val manager = rv_right.layoutManager as LinearLayoutManager
            val firstPosition = manager.findFirstVisibleItemPosition()
            val item = adapter_right?.getItem(firstPosition)
            // For example, if the first visible goods has type_id "t2" and "t2" is the second
            // category, only index 1 ends up checked.
            val indexOfFirst = adapter_left?.data?.indexOfFirst { menuClassificationBean ->
                menuClassificationBean.type_id == item?.type_id
            }
            // If no category matches, for instance because a footer is at the top, the current
            // selection is kept.
            if (indexOfFirst==-1) return

            adapter_left?.data?.forEachIndexed { index, menuClassificationBean ->
                menuClassificationBean.checked = indexOfFirst==index
            }
            adapter_left?.notifyDataSetChanged()
        }
    }

    override fun initAll() {
        shop_id = arguments?.getString("shop_id") ?: ""

        rv_left.layoutManager = LinearLayoutManager(mContext)
        adapter_left = MenuClassificationAdapter(mutableListOf())
        adapter_left?.bindToRecyclerView(rv_left)

        rv_right.layoutManager = LinearLayoutManager(mContext)
        adapter_right = MenuAdapter(mutableListOf())
        adapter_right?.bindToRecyclerView(rv_right)

        // The footer is added before its layoutParams are read, because a bare View gets layout
        // params only once it is added to a parent. Each list ends with 100dp of blank space.
        val view2 = View(mContext)
        adapter_left?.addFooterView(view2)
        view2.layoutParams = view2.layoutParams.apply {
            height = SizeUtils.dp2px(100f)
        }
        val view3 = View(mContext)
        adapter_right?.addFooterView(view3)
        view3.layoutParams = view3.layoutParams.apply {
            height = SizeUtils.dp2px(100f)
        }

        // The result arrives asynchronously in shopGoodsList and replaces both adapters' data.
        mPresenter?.shopGoodsList(shop_id)

        GoodsListLiveData.getInstance().observe(this,this)
        GoodsListLiveData.getInstance().postValue(adapter_right?.data)
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * The response is flattened. For example, Drinks with 2 goods and Food with 1 gives 2 left
     * entries and 3 right goods. Tagging class_name lets MenuAdapter place headers at goods 0 and
     * 2. The first category starts out selected.
     */
    override fun shopGoodsList(mutableList: MutableList<MenuBean>?) {
        val menuList= mutableListOf<MenuClassificationBean>()
        val goodList = mutableListOf<MenuBean.GoodsListBean>()

        mutableList?.forEach {
            menuList.add(MenuClassificationBean().apply {
                type_id = it.type_id
                name = it.name
            })
            it.goods_list?.forEach { goods ->
                goods.class_name = it.name
            }
            goodList.addAll(it.goods_list)
        }
        if (menuList.size>0){
            menuList[0].checked = true
        }
        adapter_left?.setNewData(menuList)
        adapter_right?.setNewData(goodList)

    }

    fun scrollToPosition(type_id: String) {
        val indexOfFirst = adapter_right?.data?.indexOfFirst { it.type_id==type_id }

        // A null index means there is no adapter or data, and -1 means no goods have that type.
        if (indexOfFirst==null||indexOfFirst==-1) return
        // Scroll so that the first goods item of the category lands at the top
        val scroller = TopSmoothScroller(activity)
        scroller.targetPosition = indexOfFirst
        rv_right.layoutManager?.startSmoothScroll(scroller)
    }

    /**
     * There are three cases. A target above the visible rows uses smoothScrollToPosition. A
     * visible target scrolls by its child's top offset to bring it to the top: with rows 10 to 15
     * visible and target 12, child 2 is used. A target below also uses smoothScrollToPosition and
     * records mToPosition and mShouldScroll.
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1))
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            val movePosition = position - firstItem
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(movePosition).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position)
            mToPosition = position
            mShouldScroll = true
        }
    }

    /**
     * Each local goods item takes num from the posted item with the same id, or 0 if none matches.
     * For example, if the posted list has id 7 with num 2, local id 7 becomes 2, and an absent id
     * 8 becomes 0.
     */
    override fun onChanged(t: MutableList<MenuBean.GoodsListBean>?) {
        adapter_right?.data?.forEach {
            var position = 0
            if (t!=null) {
                position = t!!.indexOfFirst { goodsListBean -> goodsListBean.id == it.id }
            }
            if (position!=-1){
                it.num = t!![position].num
            }else{
                it.num = 0
            }
        }
        adapter_right?.notifyDataSetChanged()
        (activity as OrderingFoodSystemActivity).getCart(adapter_right?.data ?: mutableListOf())
    }

    /**
     * Resets every quantity and then follows the same refresh, cart and broadcast order as the
     * plus and minus handlers.
     */
    fun clearGoods() {
        adapter_right?.data?.forEach {
            it.num = 0
        }
        adapter_right?.notifyDataSetChanged()
        (activity as OrderingFoodSystemActivity).getCart(adapter_right?.data ?: mutableListOf())
        GoodsListLiveData.getInstance().postValue(adapter_right?.data)
    }

    /**
     * The bundle becomes the fragment's arguments, from which initAll reads "shop_id".
     */
    companion object {
        /**
         * 创建碎片
         */
        fun newInstance(args: Bundle?): MenuFragment = MenuFragment().apply {
            arguments = args
        }
    }

}

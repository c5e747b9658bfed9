/*
 * Hosts the favourites screen: a two-page pager for the goods fragment and the video fragment,
 * with the right-hand title button as an edit toggle. The activity keeps references to both
 * fragments so that each toggle can push the new mode to both pages at once. The presenter is
 * attached at creation, but the view callbacks do nothing here, so loading and errors are left to
 * the fragments.
 */
package com.dorromex.yhyx.ui.fragment4.mycollection

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment4.mycollection.mycollectiongoods.MyCollectionGoodsFragment
import com.dorromex.yhyx.ui.fragment4.mycollection.mycollectionvideo.MyCollectionVideoFragment
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_my_collection.*

/**
 * My favourites: goods on page 0, videos on page 1. "编辑" switches both pages into the mode in
 * which items are ticked and deleted.
 */
class MyCollectionActivity : BaseActivity<MyCollectionContract.Present>(), MyCollectionContract.View {

    private var mTitle: Array<String>? = null
    private var mFragments: Array<Fragment>? = null
    private var adapter: CustomFragmentPagerAdapter? = null
    private var goodsFragment: MyCollectionGoodsFragment? = null
    private var videoFragment: MyCollectionVideoFragment? = null

    // This starts false to match the initial "编辑" label. Only the title button flips it.
    var isEditMode = false

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_collection
    }

    // The presenter is attached to this activity before it is returned, so it can reach the view
    // as soon as the base class holds it.
    override fun getMPresenter(): MyCollectionContract.Present {
        return MyCollectionPresent().apply { attachView(this@MyCollectionActivity) }
    }

    override fun initAll() {
        tv_title.text = "我的收藏"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "编辑"
        initFragment()
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        tv_right.setOnClickListener {
            // The order is flip, relabel, then notify. Both fragments receive the same new value,
            // so their modes never drift apart.
            isEditMode = !isEditMode
            tv_right.text = if (isEditMode) "完成" else "编辑"
            goodsFragment?.setEdit(isEditMode)
            videoFragment?.setEdit(isEditMode)
        }
    }

    override fun processLogic() {
    }

    override fun getContext(): Context {
        return mContext
    }

    // Empty and error results show nothing at activity level.
    override fun onEmpty() {
    }

    override fun onError() {
    }

    private fun initFragment() {
        mTitle = arrayOf("商品", "视频")
        // Both pages are created with no arguments. They are kept in fields because the edit
        // toggle needs them later.
        goodsFragment = MyCollectionGoodsFragment.newInstance(null)
        videoFragment = MyCollectionVideoFragment.newInstance(null)
        // The !! cannot fail here, because both fields were assigned just above. The array order
        // must match mTitle, with goods first and videos second.
        mFragments = arrayOf(goodsFragment!!, videoFragment!!)
        adapter = CustomFragmentPagerAdapter(mFragments, supportFragmentManager)
        svp.adapter = adapter
        // Both pages stay alive, so the edit switch reaches both.
        svp.offscreenPageLimit = 2
        ctl.setViewPager(svp, mTitle)
    }
}

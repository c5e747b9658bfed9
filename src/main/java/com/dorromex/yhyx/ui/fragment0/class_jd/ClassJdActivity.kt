package com.dorromex.yhyx.ui.fragment0.class_jd

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.ui.fragment0.CategoryBean
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddBannerBean
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddTopAdapter1
import com.dorromex.yhyx.ui.fragment0.class_tb.ClassTbTopAdapter
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter

import kotlinx.android.synthetic.main.activity_class_platform.*

import org.jetbrains.anko.startActivity

/**
 * JD channel: activity entries (nav_type 0 and 1) on top, then one goods page per category.
 * Pulling down reloads the entries.
 */
class ClassJdActivity : BaseActivity<ClassJdContract.Present>(), ClassJdContract.View {

    var adapter0: ClassTbTopAdapter? = null
    var adapter1: ClassPddTopAdapter1? = null
    private var fragmentPagerAdapter: CustomFragmentPagerAdapter? = null

    override fun getLayoutRes(): Int = R.layout.activity_class_platform

    override fun getMPresenter(): ClassJdContract.Present = ClassJdPresent().apply {
        attachView(this@ClassJdActivity)
    }

    override fun initAll() {
        tv_title.text = "京东"
        rv0.layoutManager = GridLayoutManager(mContext, 4)
        adapter0 = ClassTbTopAdapter(mutableListOf())
        adapter0?.bindToRecyclerView(rv0)
        rv1.layoutManager = GridLayoutManager(mContext, 2)
        adapter1 = ClassPddTopAdapter1(mutableListOf())
        adapter1?.bindToRecyclerView(rv1)
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        srl.setOnRefreshListener {
            mPresenter?.getCategoryList()
            mPresenter?.jdActivityInfo(0)
            mPresenter?.jdActivityInfo(1)
        }
        adapter0?.setOnItemClickListener { _, _, i -> onBannerClick(adapter0?.getItem(i)) }
        adapter1?.setOnItemClickListener { _, _, i -> onBannerClick(adapter1?.getItem(i)) }
    }

    override fun processLogic() {
        srl.autoRefresh()
    }

    /**
     * type 1 opens the goods target, 2 lists the goods of the target url, 3 and 4 open target as
     * a web page.
     */
    private fun onBannerClick(item: ClassPddBannerBean?) {
        when (item?.type) {
            1 -> CommodityDetail2Activity().startCommodityDetailActivity(mContext, 2, item?.target)
            2 -> startActivity<ClassJdAdActivity>("url" to item?.target, "title" to item?.title)
            3, 4 -> startActivity<WebViewActivity>("url" to item?.target, "title" to item?.title)
        }
    }

    /**
     * The goods pages are built from the first category list that arrives.
     */
    override fun getCategoryList(mutableList: MutableList<CategoryBean>?) {
        srl.finishRefresh()
        if (fragmentPagerAdapter != null || mutableList.isNullOrEmpty()) return
        val titles = mutableList.map { it.name ?: "" }.toTypedArray()
        val fragments = mutableList.map {
            ClassJdChildFragment.newInstance(Bundle().apply {
                putInt("type", 1)
                putString("category_id", it.id ?: "")
            })
        }.toTypedArray<Fragment>()
        fragmentPagerAdapter = CustomFragmentPagerAdapter(fragments, supportFragmentManager)
        svp.adapter = fragmentPagerAdapter
        svp.offscreenPageLimit = 1
        ctl.setViewPager(svp, titles)
    }

    override fun jdActivityInfo(mutableList: MutableList<ClassPddBannerBean>?) {
        adapter0?.setNewData(mutableList)
    }

    override fun jdActivityInfo1(mutableList: MutableList<ClassPddBannerBean>?) {
        adapter1?.setNewData(mutableList)
    }

    override fun getContext(): Context = mContext

    override fun onEmpty() {
        srl.finishRefresh()
    }

    override fun onError() {
        srl.finishRefresh()
    }
}

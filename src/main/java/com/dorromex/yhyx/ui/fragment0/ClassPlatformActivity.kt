package com.dorromex.yhyx.ui.fragment0

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddBannerBean
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddTopAdapter1
import com.dorromex.yhyx.ui.fragment0.class_tb.ClassTbTopAdapter
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter

import kotlinx.android.synthetic.main.activity_class_platform.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.startActivity

/**
 * A platform channel (Taobao, JD, Pinduoduo, Suning): activity entries on top, then one goods page
 * per category. Pulling down reloads the entries.
 */
abstract class ClassPlatformActivity<P : BasePresent<*>> : BaseActivity<P>() {

    var adapter0: ClassTbTopAdapter? = null
    var adapter1: ClassPddTopAdapter1? = null
    private var fragmentPagerAdapter: CustomFragmentPagerAdapter? = null

    /** The channel's title. */
    abstract val channelTitle: String

    /** The goods detail's platform type: 1 Taobao, 2 JD, 3 Pinduoduo, 4 Suning. */
    abstract val platform: Int

    /** The screen listing the goods of a type-2 entry's url. */
    abstract val adActivity: Class<out Activity>

    /** Asks for the categories and the activity entries. */
    abstract fun refresh()

    /** The goods page of one category. */
    abstract fun goodsPage(args: Bundle): Fragment

    override fun getLayoutRes(): Int = R.layout.activity_class_platform

    override fun initAll() {
        tv_title.text = channelTitle
        rv0.layoutManager = GridLayoutManager(mContext, 4)
        adapter0 = ClassTbTopAdapter(mutableListOf())
        adapter0?.bindToRecyclerView(rv0)
        rv1.layoutManager = GridLayoutManager(mContext, 2)
        adapter1 = ClassPddTopAdapter1(mutableListOf())
        adapter1?.bindToRecyclerView(rv1)
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        srl.setOnRefreshListener { refresh() }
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
            1 -> CommodityDetail2Activity().startCommodityDetailActivity(mContext, platform, item?.target)
            2 -> AnkoInternals.internalStartActivity(this, adActivity, arrayOf("url" to item?.target, "title" to item?.title))
            3, 4 -> startActivity<WebViewActivity>("url" to item?.target, "title" to item?.title)
        }
    }

    /**
     * The goods pages are built from the first category list (name to id) that arrives.
     */
    protected fun showCategories(categories: List<Pair<String?, String?>>?) {
        srl.finishRefresh()
        if (fragmentPagerAdapter != null || categories.isNullOrEmpty()) return
        val titles = categories.map { it.first ?: "" }.toTypedArray()
        val fragments = categories.map {
            goodsPage(Bundle().apply {
                putInt("type", 1)
                putString("category_id", it.second ?: "")
            })
        }.toTypedArray()
        fragmentPagerAdapter = CustomFragmentPagerAdapter(fragments, supportFragmentManager)
        svp.adapter = fragmentPagerAdapter
        svp.offscreenPageLimit = 1
        ctl.setViewPager(svp, titles)
    }

    override fun getContext(): Context = mContext

    override fun onEmpty() {
        srl.finishRefresh()
    }

    override fun onError() {
        srl.finishRefresh()
    }
}

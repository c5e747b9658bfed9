/*
 * Pinduoduo channel on the shared platform screen, run by ClassTbPresent through ClassTbContract,
 * with detail platform 3 and PddFragment goods pages. It adds a third entry grid, rv2 with two
 * columns, to the two grids the base class builds. refresh asks for the categories and three entry
 * lists; the answers fill the four-column grid, the two-column grid and the extra grid in turn.
 */
package com.dorromex.yhyx.ui.fragment0.class_pdd

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.ui.fragment0.ClassPlatformActivity
import com.dorromex.yhyx.ui.fragment0.selection.pdd.PddFragment

import kotlinx.android.synthetic.main.activity_class_platform.*

/**
 * Pinduoduo channel: activity entries (nav_type 0, 1 and 2) on top, then one goods page per category.
 */
class ClassPddActivity : ClassPlatformActivity<ClassTbContract.Present>(), ClassTbContract.View {

    var adapter2: ClassPddTopAdapter2? = null

    override val channelTitle = "拼多多"
    override val platform = 3
    override val adActivity = ClassPddAdActivity::class.java

    override fun getMPresenter(): ClassTbContract.Present = ClassTbPresent().apply {
        attachView(this@ClassPddActivity)
    }

    override fun initAll() {
        // super runs first so the base grids are bound before the extra one.
        super.initAll()
        rv2.layoutManager = GridLayoutManager(mContext, 2)
        adapter2 = ClassPddTopAdapter2(mutableListOf())
        adapter2?.bindToRecyclerView(rv2)
    }

    override fun refresh() {
        mPresenter?.getCategoryList()
        mPresenter?.pddActivityInfo(0)
        mPresenter?.pddActivityInfo(1)
        mPresenter?.pddActivityInfo(2)
    }

    override fun goodsPage(args: Bundle): Fragment = PddFragment.newInstance(args)

    override fun getCategoryList(mutableList: MutableList<PddCategoryBean>?) {
        // Name and id pairs for showCategories, which builds the tabs only from the first
        // non-empty list.
        showCategories(mutableList?.map { it.name to it.id })
    }

    override fun pddActivityInfo(mutableList: MutableList<ClassPddBannerBean>?) {
        adapter0?.setNewData(mutableList)
    }

    override fun pddActivityInfo1(mutableList: MutableList<ClassPddBannerBean>?) {
        adapter1?.setNewData(mutableList)
    }

    /**
     * These entries open their own targets (ClassPddTopAdapter2).
     */
    override fun pddActivityInfo2(mutableList: MutableList<ClassPddBannerBean>?) {
        // Made visible whenever an answer arrives, whether or not it holds entries.
        rv2.visibility = View.VISIBLE
        adapter2?.setNewData(mutableList)
    }
}

/*
 * Suning channel on the shared platform screen, with detail platform 4, the ClassSNAdActivity list
 * for type-2 entries and ClassSNChildFragment goods pages. refresh asks for the categories and two
 * entry lists; snActivityInfo fills the four-column grid and snActivityInfo1 fills the two-column
 * one.
 */
package com.dorromex.yhyx.ui.fragment0.class_sn

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorromex.yhyx.ui.fragment0.ClassPlatformActivity
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddBannerBean

/**
 * Suning channel: activity entries (nav_type 0 and 1) on top, then one goods page per category.
 */
class ClassSnActivity : ClassPlatformActivity<ClassSnContract.Present>(), ClassSnContract.View {

    override val channelTitle = "苏宁易购"
    override val platform = 4
    override val adActivity = ClassSNAdActivity::class.java

    override fun getMPresenter(): ClassSnContract.Present = ClassSnPresent().apply {
        attachView(this@ClassSnActivity)
    }

    override fun refresh() {
        mPresenter?.getCategoryList()
        mPresenter?.snActivityInfo(0)
        mPresenter?.snActivityInfo(1)
    }

    override fun goodsPage(args: Bundle): Fragment = ClassSNChildFragment.newInstance(args)

    override fun getCategoryList(mutableList: MutableList<ClassSnCategoryBean>?) {
        // Name and id pairs for showCategories; only the first non-empty list becomes tabs, so a
        // pull-down refresh leaves them as they are.
        showCategories(mutableList?.map { it.name to it.id })
    }

    override fun snActivityInfo(mutableList: MutableList<ClassPddBannerBean>?) {
        adapter0?.setNewData(mutableList)
    }

    override fun snActivityInfo1(mutableList: MutableList<ClassPddBannerBean>?) {
        adapter1?.setNewData(mutableList)
    }
}

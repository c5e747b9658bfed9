/*
 * Fills in the shared channel screen for JD: its title, detail platform 2, its own ad-list screen
 * and ClassJdChildFragment goods pages. refresh sends three requests. The jdActivityInfo answer
 * fills the four-column grid and the jdActivityInfo1 answer fills the two-column one, each
 * replacing earlier data.
 */
package com.dorromex.yhyx.ui.fragment0.class_jd

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorromex.yhyx.ui.fragment0.CategoryBean
import com.dorromex.yhyx.ui.fragment0.ClassPlatformActivity
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddBannerBean

/**
 * JD channel: activity entries (nav_type 0 and 1) on top, then one goods page per category.
 */
class ClassJdActivity : ClassPlatformActivity<ClassJdContract.Present>(), ClassJdContract.View {

    override val channelTitle = "京东"
    override val platform = 2
    override val adActivity = ClassJdAdActivity::class.java

    override fun getMPresenter(): ClassJdContract.Present = ClassJdPresent().apply {
        attachView(this@ClassJdActivity)
    }

    override fun refresh() {
        mPresenter?.getCategoryList()
        mPresenter?.jdActivityInfo(0)
        mPresenter?.jdActivityInfo(1)
    }

    override fun goodsPage(args: Bundle): Fragment = ClassJdChildFragment.newInstance(args)

    override fun getCategoryList(mutableList: MutableList<CategoryBean>?) {
        // Maps each category to a name and id pair; showCategories builds tabs only from the first
        // non-empty list, so a later refresh leaves them as they are.
        showCategories(mutableList?.map { it.name to it.id })
    }

    override fun jdActivityInfo(mutableList: MutableList<ClassPddBannerBean>?) {
        adapter0?.setNewData(mutableList)
    }

    override fun jdActivityInfo1(mutableList: MutableList<ClassPddBannerBean>?) {
        adapter1?.setNewData(mutableList)
    }
}

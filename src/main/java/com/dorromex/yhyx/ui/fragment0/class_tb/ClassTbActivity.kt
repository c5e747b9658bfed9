/*
 * Taobao channel screen built on ClassPlatformActivity. refresh asks the presenter for the
 * category list and for two activity-info lists. Each result comes back through its own View
 * callback: categories become tab pairs, tbActivityInfo fills adapter0, and tbActivityInfo2 fills
 * adapter1.
 */
package com.dorromex.yhyx.ui.fragment0.class_tb

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorromex.yhyx.ui.fragment0.ClassPlatformActivity
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddBannerBean
import com.dorromex.yhyx.ui.fragment0.selection.taobao.TaoBaoFragment

/**
 * Taobao channel: activity entries (nav_type 0 and 1) on top, then one goods page per category.
 */
class ClassTbActivity : ClassPlatformActivity<ClassTbContract.Present>(), ClassTbContract.View {

    override val channelTitle = "淘宝天猫"
    override val platform = 1
    override val adActivity = ClassTbAdActivity::class.java

    /**
     * The presenter is attached to this activity as it is created, so its results reach the View
     * methods below.
     */
    override fun getMPresenter(): ClassTbContract.Present = ClassTbPresent().apply {
        attachView(this@ClassTbActivity)
    }

    /**
     * If mPresenter is null, all three calls are skipped and nothing on screen changes.
     */
    override fun refresh() {
        mPresenter?.getCategoryList()
        mPresenter?.tbActivityInfo(0, 0)
        mPresenter?.tbActivityInfo(0, 1)
    }

    override fun goodsPage(args: Bundle): Fragment = TaoBaoFragment.newInstance(args)

    override fun getCategoryList(mutableList: MutableList<TbCategoryBean>?) {
        // Each pair is (name, id), and either side may be null. A null list is passed on to
        // showCategories as null.
        showCategories(mutableList?.map { it.name to it.id })
    }

    override fun tbActivityInfo(mutableList: MutableList<ClassPddBannerBean>?) {
        adapter0?.setNewData(mutableList)
    }

    override fun tbActivityInfo2(mutableList: MutableList<ClassPddBannerBean>?) {
        adapter1?.setNewData(mutableList)
    }
}

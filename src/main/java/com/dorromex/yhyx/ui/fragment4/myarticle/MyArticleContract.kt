/*
 * Pairs a presenter that requests one page of works with a view that receives the parsed result.
 */
package com.dorromex.yhyx.ui.fragment4.myarticle

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class MyArticleContract {
    abstract class Present : BasePresent<View>() {
        abstract fun getList(p: Int)
    }

    interface View : BaseView {
        fun getList(myArticleBean: MyArticleBean?)
    }
}

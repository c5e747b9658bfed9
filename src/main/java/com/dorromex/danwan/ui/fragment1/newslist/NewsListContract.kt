/*
 * Pairs the view callback that receives one page of notices with the presenter request that takes
 * a notice type and a page number.
 */
package com.dorromex.danwan.ui.fragment1.newslist

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.notification.newslist.NewsListBean

class NewsListContract {

    interface View : BaseView {

        fun noticeInfo(mutableList: MutableList<NewsListBean>?)

    }

    abstract class Presnet : BasePresent<View>() {

        /**
         * 消息列表
         */
        abstract fun noticeInfo(type: Int, p: Int)

    }
}

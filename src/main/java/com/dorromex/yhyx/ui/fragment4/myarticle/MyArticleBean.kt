package com.dorromex.yhyx.ui.fragment4.myarticle

/**
 * My published works: the total count and one page of works.
 */
class MyArticleBean {
    var count: Int? = null
    var list: MutableList<ListBean>? = null

    /**
     * type is the goods platform: 1 Taobao, 2 JD, 3 PDD, 4 Suning, 5 Tmall.
     */
    class ListBean {
        var id: String? = null
        var title: String? = null
        var brief: String? = null
        var video_cover: String? = null
        var play_num: String? = null
        var createtime: String? = null
        var type: Int = 0
    }
}

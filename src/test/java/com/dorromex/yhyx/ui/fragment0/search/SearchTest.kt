/*
 * Checks the search flow under Robolectric by driving the app through an AppHost. Every test first
 * reaches the search screen by clicking tv_right and then ll_search. It then checks four things:
 * each platform tab's keyword search opens its own result screen, whose first item opens the goods
 * detail; an empty keyword is refused with a toast; price sorting toggles; and hot words and
 * history fill and clear the box. The merchant result screen is checked separately: it is started
 * directly from an intent, pages from 10 to 12 items and can search again.
 */
package com.dorromex.yhyx.ui.fragment0.search

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment0.class_jd.ClassJDSearchResultActivity
import com.dorromex.yhyx.ui.fragment0.class_pdd.search.ClassPddSearchResultActivity
import com.dorromex.yhyx.ui.fragment0.class_sn.ClassSNSearchResultActivity
import com.dorromex.yhyx.ui.fragment0.class_tb.ClassTbSearchResultActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment0.search.result.SearchResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Keyword search on the four platforms, history and hot words, merchant results. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * Matches on substrings, whereas texts().contains needs a whole text to be equal.
     */
    private fun shows(part: String) = host.texts().any { it.contains(part) }

    /**
     * Counts the adapter's loaded data, not the drawn rows, so items added by paging count even
     * when off screen. The list's adapter must be a BaseQuickAdapter or the cast throws.
     */
    private fun size(list: String) = ((host.view(list) as RecyclerView).adapter as BaseQuickAdapter<*, *>).data.size

    /**
     * Works on the search screen and on result screens alike, since both use the same view ids.
     */
    private fun search(keyword: String) = host.type("et_search_content", keyword).click("tv_search")

    @Test
    fun searchesEachPlatform() {
        host.launch().click("tv_right").click("ll_search")
        // Each row mixes strings and a class, so it is destructured untyped and cast where it is
        // used below.
        for ((tab, keyword, screen, goods) in listOf(
            listOf("淘宝", "保温杯", ClassTbSearchResultActivity::class.java, "316不锈钢保温杯 大容量 1号"),
            listOf("拼多多", "抽纸", ClassPddSearchResultActivity::class.java, "拼多多百亿补贴 抽纸 10包"),
            listOf("京东", "耳机", ClassJDSearchResultActivity::class.java, "京东自营 无线蓝牙耳机 1代"),
            listOf("苏宁易购", "电饭煲", ClassSNSearchResultActivity::class.java, "苏宁易购 电饭煲 1L"))) {
            // The tab must be chosen before searching, because it decides which result screen
            // checked below opens.
            host.click("text:$tab").draw()
            search(keyword as String)
            assertEquals(screen, host.top.javaClass)
            assertTrue(tab as String, shows(goods as String))
            host.click("rv[0]")
            assertTrue(host.top is CommodityDetail2Activity)
            // Going back twice leaves the detail and result screens, so the next row starts on the
            // search screen again.
            host.back().back()
        }
    }

    @Test
    fun emptyKeywordIsRefusedNoHitShowsEmptyAndSortToggles() {
        // No tab is clicked, so this uses the default tab, which leads to the Taobao result screen
        // checked further down.
        host.launch().click("tv_right").click("ll_search").click("tv_search")
        assertEquals("请输入搜索内容", toast())
        assertTrue(host.top is SearchActivity)
        search("蓝牙耳机")
        assertTrue(host.top is ClassTbSearchResultActivity)
        assertTrue(host.texts().contains("暂无数据"))
        // Searches again from inside the result screen, replacing the empty result.
        search("保温杯")
        assertTrue(shows("316不锈钢保温杯 大容量 1号"))
        // With 12 goods and 10 per page, the first ll_price click puts item 12 on top and item 1
        // off the page. A second click restores the first order. "大容量 1号" is not a substring of
        // "大容量 12号", so the check can tell them apart.
        host.click("ll_price")
        assertTrue(shows("316不锈钢保温杯 大容量 12号"))
        assertFalse(shows("316不锈钢保温杯 大容量 1号"))
        host.click("ll_price")
        assertTrue(shows("316不锈钢保温杯 大容量 1号"))
        host.scrollToEnd("rv")
        // Scrolling loads page two: 10 + 2 = 12.
        assertEquals(12, size("rv"))
    }

    @Test
    fun hotWordsFillTheBoxAndHistoryIsKeptUntilCleared() {
        host.launch().click("tv_right").click("ll_search")
        // A fresh run has no history, so the history header is absent.
        assertFalse(host.texts().contains("历史搜索"))
        host.click("text:蓝牙耳机")
        assertEquals("蓝牙耳机", host.text("et_search_content"))
        host.click("tv_search").back()
        assertTrue(host.texts().contains("历史搜索"))
        // The box is cleared first, so the equality check that follows proves the tap filled it
        // again.
        host.click("iv_search_clear").click("text:蓝牙耳机")
        assertEquals("蓝牙耳机", host.text("et_search_content"))
        // The keyword shows up three times, and deleting the history with iv_del drops that count
        // to two.
        assertEquals(3, host.texts().count { it == "蓝牙耳机" })
        host.click("iv_del")
        assertEquals(2, host.texts().count { it == "蓝牙耳机" })
        // Leaving and reopening the search screen still shows no history, so the deletion
        // persists.
        host.back().click("ll_search")
        assertFalse(host.texts().contains("历史搜索"))
    }

    @Test
    fun merchantResultsPageAndSearchAgain() {
        // Nothing in the app starts SearchResultActivity: it is started from its own intent.
        host.launch().click("tv_right")
        // The screen reads type 1 and the keyword from the intent extras.
        host.start(Intent(host.app, SearchResultActivity::class.java).putExtra("type", 1).putExtra("keyword", "保温杯"))
        assertEquals(10, size("rv"))
        host.scrollToEnd("rv")
        assertEquals(12, size("rv"))
        // The empty-keyword check applies on this screen too.
        host.type("et_search_content", "").click("tv_search")
        assertEquals("请输入搜索内容", toast())
        search("T恤")
        assertTrue(shows("天猫超市 纯棉T恤 1件装"))
        // The new search replaces the earlier results instead of appending to them.
        assertFalse(shows("316不锈钢保温杯"))
        host.click("rv[0]")
        // The opened screen gets the item's id through the "id" extra.
        assertEquals("tm01", host.top.intent.getStringExtra("id"))
    }
}

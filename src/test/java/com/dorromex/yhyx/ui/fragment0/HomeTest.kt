/*
 * Drives the home tab under Robolectric through a fresh AppHost per test, which is closed after
 * each one. The tests cover the category strip, the recommended goods, category sorting and
 * paging, the platform feed tabs, the four platform channel screens, and the banner and grid
 * links. Helpers read a list either from its BaseQuickAdapter data or from the TextViews in an
 * item's view tree. assertDetail confirms that a tap landed on the goods detail screen for the
 * expected goods.
 */
package com.dorromex.yhyx.ui.fragment0

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.R
import com.dorromex.yhyx.tree
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.ui.fragment0.class_jd.ClassJdAdActivity
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddAdActivity
import com.dorromex.yhyx.ui.fragment0.class_sn.ClassSNAdActivity
import com.dorromex.yhyx.ui.fragment0.class_tb.ClassTbAdActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment0.recommendlist.RecommendListActivity
import com.dorromex.yhyx.ui.fragment4.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tab, its category pages, the platform feeds and channels. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * Identifies the opened goods by the "id" string extra of the intent that started the detail
     * screen, so the test needs no read of the page itself.
     */
    private fun assertDetail(id: String) {
        assertTrue(host.top is CommodityDetail2Activity)
        assertEquals(id, host.top.intent.getStringExtra("id"))
    }

    /**
     * Matches a substring of any visible text, unlike texts().contains, which needs the whole
     * text; this suits texts of which only a part is fixed.
     */
    private fun shows(part: String) = host.texts().any { it.contains(part) }

    /**
     * Counts the adapter's loaded data rather than the rows laid out, so a page that is loaded but
     * not drawn still counts.
     */
    private fun size(list: String) = ((host.view(list) as RecyclerView).adapter as BaseQuickAdapter<*, *>).data.size

    /** The texts of the first item of that list. */
    private fun firstItem(list: String) = host.view("$list[0]").tree().filterIsInstance<TextView>().joinToString("|") { it.text }

    /** Swipes the top banner to page [n] and taps it. */
    private fun tapBanner(n: Int) {
        ((host.view("banner") as ViewGroup).getChildAt(0) as ViewPager).setCurrentItem(n, false)
        // The pager was switched with smoothScroll false; the host settles before the click so
        // that fl_banner acts on the new page.
        host.settle(100)
        host.click("fl_banner")
    }

    /** Taps the platform tab [label] of the feed under the home page. */
    private fun feedTab(label: String) {
        host.reveal("svp_bottom")
        // The lookup of ctl is limited to svp_bottom's parent, so it finds the strip that sits
        // next to this feed rather than another view with the same id elsewhere on the screen.
        val strip = (host.view("svp_bottom").parent as View).findViewById<View>(R.id.ctl)
        // first throws NoSuchElementException if no tab carries exactly this label, which fails
        // the test at once.
        strip.tree().first { it is TextView && it.text.toString() == label }.performClick()
        host.settle()
        host.draw()
    }

    @Test
    fun homeShowsSelectionAndOpensRecommendedGoods() {
        host.launch().click("tv_right")
        val t = host.texts()
        // The four categories must sit next to each other starting at 精选. If 精选 were missing,
        // indexOf gives -1 and subList throws.
        assertEquals(listOf("精选", "爆款", "居家", "数码"), t.subList(t.indexOf("精选"), t.indexOf("精选") + 4))
        assertEquals(1, t.count { it == "精选" })
        assertTrue(t.containsAll(listOf("热门", "免单", "邀请统计", "京东", "淘宝天猫")))
        host.reveal("tv_banner")
        // Any one of three kinds of banner text is accepted, since the line shown at that moment
        // is not fixed.
        assertTrue(shows("刚刚领取了") || shows("免单活动") || shows("新人礼包"))
        host.reveal("rv0")
        assertTrue(shows("316不锈钢保温杯 大容量 1号"))
        // The second recommended item is expected to open goods tb02.
        host.click("rv0[1]")
        assertDetail("tb02")
    }

    @Test
    fun categoryPageListsItsGoods() {
        host.launch().click("tv_right").click("text:居家").draw()
        assertTrue(shows("316不锈钢保温杯 大容量 2号"))
        host.click("rv[0]")
        assertDetail("tb02")
    }

    @Test
    fun categorySortTogglesAndOnlyTheFirstCategoryStaysOnOnePage() {
        host.launch().click("tv_right").click("text:居家").draw()
        // The first price tap puts 11代 earbuds first; the second tap reverses the order, putting
        // the 20包 tissues first.
        host.click("ll_price")
        assertTrue(firstItem("rv").contains("京东自营 无线蓝牙耳机 11代"))
        host.click("ll_price")
        assertTrue(firstItem("rv").contains("拼多多百亿补贴 抽纸 20包"))
        host.click("ll_sold_num")
        assertTrue(firstItem("rv").contains("拼多多百亿补贴 抽纸 110包"))
        // Paging: the first page holds 10 items, one scroll loads 6 more to reach 16, and a
        // further scroll adds nothing.
        assertEquals(10, size("rv"))
        host.scrollToEnd("rv")
        assertEquals(16, size("rv"))
        host.scrollToEnd("rv")
        assertEquals(16, size("rv"))
        // In 爆款, scrolling to the end leaves the list at 10.
        host.click("text:爆款").draw().scrollToEnd("rv")
        assertEquals(10, size("rv"))
    }

    @Test
    fun feedsShowEachPlatformsGoods() {
        host.launch().click("tv_right")
        // Each triple holds a feed label, the title expected in its first item, and the goods id
        // the detail screen must carry. back() returns home before the next tab.
        for ((label, goods, id) in listOf(
            Triple("拼多多", "拼多多百亿补贴 抽纸 10包", "pd01"),
            Triple("京东", "京东自营 无线蓝牙耳机 1代", "jd01"),
            Triple("苏宁易购", "苏宁易购 电饭煲 1L", "sn01"),
            Triple("淘宝", "316不锈钢保温杯 大容量 1号", "tb01"))) {
            feedTab(label)
            assertTrue(label, firstItem("rv").contains(goods))
            host.click("rv[0]")
            assertDetail(id)
            host.back()
        }
    }

    /**
     * Arguments: grid is the index in gv; tab is a label expected among the channel's texts; goods
     * and id describe the first item of rv; ad is the index in rv1 of the entry whose page has
     * title adTitle and first item adGoods.
     */
    private fun channel(grid: Int, title: String, tab: String, goods: String, id: String, ad: Int, adTitle: String, adGoods: String) {
        // Starts logged in, unlike the feed tests.
        host.launchLoggedIn().click("tab0").click("gv[$grid]")
        assertEquals(title, host.text("tv_title"))
        assertTrue(host.texts().contains(tab))
        assertTrue(host.reveal("rv").let { firstItem("rv") }.contains(goods))
        host.click("rv[0]")
        assertDetail(id)
        host.back().reveal("rv1").click("rv1[$ad]")
        assertEquals(adTitle, host.text("tv_title"))
        assertTrue(firstItem("rv").contains(adGoods))
    }

    @Test
    fun taobaoChannel() {
        channel(3, "淘宝天猫", "服饰", "316不锈钢保温杯 大容量 1号", "tb01", 1, "淘宝好货榜", "316不锈钢保温杯 大容量 1号")
        assertTrue(host.top is ClassTbAdActivity)
    }

    @Test
    fun pinduoduoChannel() {
        channel(4, "拼多多", "食品", "拼多多百亿补贴 抽纸 10包", "pd01", 0, "9块9特卖", "拼多多百亿补贴 抽纸 10包")
        assertTrue(host.top is ClassPddAdActivity)
        // The Pinduoduo channel also has rv2, whose first entry opens tb02.
        host.back().reveal("rv2").click("rv2[0]")
        assertDetail("tb02")
    }

    @Test
    fun jingdongChannel() {
        channel(2, "京东", "家电", "京东自营 无线蓝牙耳机 1代", "jd01", 0, "数码好物", "京东自营 无线蓝牙耳机 1代")
        assertTrue(host.top is ClassJdAdActivity)
    }

    @Test
    fun suningChannel() {
        channel(5, "苏宁易购", "个护", "苏宁易购 电饭煲 1L", "sn01", 0, "厨电专场", "苏宁易购 电饭煲 1L")
        assertTrue(host.top is ClassSNAdActivity)
    }

    @Test
    fun channelEntriesOpenByType() {
        // In the Taobao channel, the first rv0 entry opens a web page by url extra, while the
        // first rv1 entry opens the goods detail.
        host.launchLoggedIn().click("tab0").click("gv[3]").click("rv0[0]")
        assertTrue(host.top is WebViewActivity)
        assertEquals("http://backend.example/standin/page?title=tb-new", host.top.intent.getStringExtra("url"))
        host.back().click("rv1[0]")
        assertDetail("tb01")
    }

    @Test
    fun recommendedListPagesAndOpensGoods() {
        host.launch().click("tv_right").tap("tv_recommendation_more")
        assertTrue(host.top is RecommendListActivity)
        // 10 then 20 after one scroll; item 12 is on the second page and opens pd01.
        assertEquals(10, size("rv"))
        host.scrollToEnd("rv")
        assertEquals(20, size("rv"))
        host.click("rv[12]")
        assertDetail("pd01")
    }

    @Test
    fun bannersAndGridOpenTheirLinks() {
        // Launched without login, so banner 0 and gv[2] lead to LoginActivity, while banner 1
        // opens its article directly.
        host.launch().click("tv_right")
        tapBanner(1)
        assertTrue(host.top is WebViewActivity)
        assertEquals("http://backend.example/index/Archives/archivesInfo?id=33", host.top.intent.getStringExtra("url"))
        host.back()
        tapBanner(0)
        assertTrue(host.top is LoginActivity)
        host.back().click("gv[2]")
        assertTrue(host.top is LoginActivity)
        host.back().click("tv_buy").draw().click("gv[0]")
        assertEquals("http://backend.example/standin/page?title=food1", host.top.intent.getStringExtra("url"))
    }
}

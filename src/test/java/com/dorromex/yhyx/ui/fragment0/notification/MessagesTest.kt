/*
 * Tests the message centre, which is opened from the main screen's iv_message. It shows the latest
 * message of each kind with unread badges. It also checks that reading a list clears that kind's
 * badge, that paging works through SmartRefreshLayout's load-more, and that a push makes the main
 * screen's dot disappear. Badge checks resolve view names to ids through host.idOf.
 */
package com.dorromex.yhyx.ui.fragment0.notification

import android.view.View
import com.dorromex.danwan.ui.fragment1.newslist.NewsListActivity
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.tree
import com.dorromex.yhyx.ui.demo.GeneralLoadFragmentActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Messages: the message centre, a message list and a message, push notifications. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    private fun centre() = host.launchLoggedIn().click("iv_message")

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE read as not shown.
     */
    private fun shown(id: String) = host.top.findViewById<View>(host.idOf(id)).visibility == View.VISIBLE

    @Test
    fun centreShowsLatestOfEachKindWithBadges() {
        host.launchLoggedIn()
        assertEquals(View.VISIBLE, host.view("iv0").visibility)
        host.click("iv_message")
        assertTrue(host.top is GeneralLoadFragmentActivity)
        assertEquals("消息", host.text("tv_title"))
        assertEquals("系统通知 12：平台规则已更新，请及时查看。", host.text("tv_content"))
        assertEquals("活动公告 3：限时秒杀今晚 20:00 开抢！", host.text("tv_content2"))
        assertEquals("私信 2：您的佣金 2.20 元已到账。", host.text("tv_content3"))
        // The badges of ll0, ll2 and ll3 are checked; iv2 has no visibility check.
        assertTrue(shown("iv0") && shown("iv2") && shown("iv3"))
    }

    @Test
    fun readingMessagesClearsTheirBadge() {
        centre().click("ll3")
        assertTrue(host.top is NewsListActivity)
        assertEquals("银河私信", host.text("tv_title"))
        assertEquals(2, host.count())
        assertEquals(listOf("未读", "未读"), host.texts().filter { it == "未读" || it == "已读" })
        host.click("rv[1]")
        assertEquals("私信 1：您的佣金 1.20 元已到账。", host.text("tv"))
        host.back().back()
        assertTrue(host.top is GeneralLoadFragmentActivity)
        // Reading the ll3 list clears only its own badge; iv0 stays.
        assertTrue(!shown("iv3") && shown("iv0"))
    }

    @Test
    fun listPagesOnAndShowsReadAfterRefresh() {
        centre().click("ll0")
        assertEquals(10, host.count())
        val srl = host.view("srl") as SmartRefreshLayout
        // Load-more is triggered on the refresh layout directly. The first call adds 2 rows, for
        // 12, and a second call adds none.
        srl.autoLoadMore()
        host.settle()
        assertEquals(12, host.count())
        srl.autoLoadMore()
        host.settle()
        assertEquals(12, host.count())
        // A refresh goes back to the first 10 rows, none of them still marked 未读.
        host.refresh()
        assertEquals(10, host.count())
        assertTrue(host.texts().none { it == "未读" })
    }

    /** A push, arriving while the messages are being read, has the main screen ask again: its dot goes. */
    @Test
    fun pushRefreshesTheUnreadDot() {
        host.launchLoggedIn()
        val main = host.top
        // Searches the main activity captured before navigating, since host.top changes as screens
        // open; first throws if iv0 is absent.
        fun dot() = main.window.decorView.tree().first { it.id == host.idOf("iv0") }.visibility
        assertEquals(View.VISIBLE, dot())
        host.click("iv_message").click("ll0").scrollToEnd().back().click("ll2").back().click("ll3").back()
        // Returning from every list leaves the dot on; only the push below makes it GONE.
        assertEquals(View.VISIBLE, dot())
        host.push("您有一条新消息")
        assertEquals(View.GONE, dot())
    }
}

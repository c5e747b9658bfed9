/*
 * Robolectric tests that log in, open the lists reached from the Me tab (team, fans, earnings,
 * works, promotions, favourites, rebate orders, invites) and check the rows shown, how they page
 * and the server state after a change. Each test gets its own AppHost, which the @After method
 * closes. Screen checks go through that host. Changes such as deletes and status updates are also
 * checked in the host server's state, often through rows. Lists load in pages of ten, so a count
 * of 10 is always the first page and scrolling to the end loads the rest.
 */
package com.dorromex.yhyx.ui.fragment4

import android.content.ClipboardManager
import android.content.Context
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.VideoDetailActivity
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment4.P2Steps.tab
import com.dorromex.yhyx.ui.fragment4.invitefriends.InviteFriendsCode
import com.dorromex.yhyx.ui.fragment4.myspread.MySpreadActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Team, fans, earnings, works, promotions, favourites, rebate orders, invites. */
@RunWith(RobolectricTestRunner::class)
class MyListsTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * Reads the named array from the server's current state and keeps the entries whose uid equals
     * the string "1", the logged-in user; a uid stored as a number would not match.
     */
    private fun rows(table: String) = host.server.state().getJSONArray(table).map { it as Map<*, *> }.filter { it["uid"] == "1" }

    @Test
    fun teamShowsSuperiorsMembersAndTotal() {
        host.launchLoggedIn().tap("tv_my_team")
        assertEquals("团队总人数：23人", host.text("tv_all_count"))
        assertTrue(host.texts().containsAll(listOf("团长王姐(团长)", "区域总监老刘(团长)", "加我微信，带你一起省")))
        host.tab("直属成员")
        assertEquals(10, host.count())
        // Scrolling to the end loads the second page: 10 rows plus 2 more gives the 12 in total.
        host.scrollToEnd()
        assertEquals(12, host.count())
        host.tab("间接成员")
        assertEquals(10, host.count())
        assertTrue(host.texts().contains("好友的好友1号"))
    }

    @Test
    fun teamSearchFiltersEveryPage() {
        host.launchLoggedIn().tap("tv_my_team").tab("直属成员").type("et_search", "开店").click("tv_search")
        assertEquals(2, host.count())
        assertTrue(host.texts().containsAll(listOf("开店好友1号", "开店好友2号")))
        host.tab("间接成员")
        assertTrue(host.texts().contains("暂无数据"))
        // Clearing the term and searching again restores the unfiltered first page and leaves the
        // team total unchanged.
        host.type("et_search", "").click("tv_search")
        assertEquals(10, host.count())
        assertEquals("团队总人数：23人", host.text("tv_all_count"))
    }

    @Test
    fun fansPageOnAndOpenAFan() {
        host.launchLoggedIn().tap("ll_my_fans")
        assertEquals(10, host.count())
        host.scrollToEnd()
        assertEquals(12, host.count())
        host.click("rv[1]")
        assertTrue(host.top is UserPageActivity)
        assertEquals("团长王姐", host.text("tv_name"))
    }

    @Test
    fun earningsByPeriod() {
        host.launchLoggedIn().tap("tv_income")
        assertEquals("12.80", host.text("tv_total_estimate"))
        assertEquals("3.20", host.text("tv_summary_calculation"))
        // Items 1 to 5 of the list carry the five platforms in this order; item 0 is not one of
        // them.
        assertEquals(listOf("淘宝", "京东", "拼多多", "苏宁易购", "门店收入"), (1..5).map { host.textIn("rv[$it]", "tv_platform") })
        assertEquals("预估有效订单数：3", host.textIn("rv[1]", "tv_order_num"))
        host.tab("本月")
        assertEquals("188.30", host.text("tv_total_estimate"))
    }

    @Test
    fun worksPageOnAndOpenOne() {
        host.launchLoggedIn().tap("ll_my_article")
        assertEquals("11", host.text("tv_count"))
        assertEquals(11, host.count()) // header and ten works
        host.scrollToEnd()
        // The next page adds one work, for 12 items in all.
        assertEquals(12, host.count())
        host.click("rv[1]")
        assertTrue(host.top is VideoDetailActivity)
    }

    @Test
    fun promotionsByStatusAndStopOne() {
        host.launchLoggedIn().tap("ll_my_article").click("ll_my_spread")
        assertTrue(host.top is MySpreadActivity)
        assertEquals(10, host.count())
        host.scrollToEnd()
        assertEquals(12, host.count())
        host.tab("推广中")
        assertEquals(3, host.count())
        host.click("btn_finish")
        // Only the dialog's first three texts are taken, and they are compared as sets, so their
        // order does not matter.
        assertEquals(listOf("确定结束推广吗？", "取消", "确定").toSet(), host.texts().take(3).toSet())
        host.click("text:取消")
        assertEquals(3, host.count())
        // Confirming ends the promotion: the 推广中 list drops from 3 to 2, and the server row with
        // id "9" now has the integer status 2.
        host.click("btn_finish").click("text:确定")
        assertEquals(2, host.count())
        assertEquals(2, rows("spreads").first { it["id"] == "9" }["status"])
        // Reopening the screen and switching to 已暂停 shows 4 rows.
        host.back().click("ll_my_spread").tab("已暂停")
        assertEquals(4, host.count())
    }

    @Test
    fun favouriteGoodsMultiDelete() {
        host.launchLoggedIn().tap("ll_my_collection")
        assertEquals(10, host.count())
        host.scrollToEnd()
        assertEquals(14, host.count())
        host.click("tv_right")
        assertEquals("完成", host.text("tv_right"))
        // Deleting with nothing selected only shows a toast and opens no confirm dialog.
        host.click("tv_delete")
        assertEquals("请选择", toast())
        assertNull(host.dialog)
        // Two of the 14 favourites are selected and deleted, which leaves 12 on the server: tb01
        // to tb12, since "%02d" pads 1 to "01". The screen shows the reloaded first page of 10.
        host.click("rv[0]").click("rv[1]").click("tv_delete").click("text:确定")
        assertEquals(10, host.count())
        assertEquals((1..12).map { "tb%02d".format(it) }.toSet(), rows("goodsCollections").map { it["goods_id"] }.toSet())
    }

    @Test
    fun goodsFavouredOnTheirDetailShowFirst() {
        host.launchLoggedIn().tap("ll_my_collection").click("rv[2]")
        assertTrue(host.top is CommodityDetail2Activity)
        assertEquals("取消收藏", host.text("tv_collection"))
        host.click("ll_collection")
        assertEquals("　收藏　", host.text("tv_collection"))
        host.click("ll_collection")
        assertEquals("取消收藏", host.text("tv_collection"))
        // Refresh reloads the list after the good was unfavoured and favoured again, so the first
        // row ends in 12号 and the fourth row ends in 11号.
        host.back().refresh()
        assertTrue(host.textIn("rv[0]", "tv_title").endsWith("12号"))
        assertTrue(host.textIn("rv[3]", "tv_title").endsWith("11号"))
    }

    @Test
    fun favouriteVideosUncollectAndMultiDelete() {
        host.launchLoggedIn().tap("ll_my_collection").tab("视频")
        assertEquals(10, host.count())
        host.scrollToEnd()
        assertEquals(12, host.count())
        host.openVideo()
        assertTrue(host.top is VideoDetailActivity)
        // Uncollecting on the video's page changes the list: after the refresh, the two pages hold
        // 10 + 1 = 11 instead of 12.
        host.click("iv_collection")
        assertEquals("取消收藏", toast())
        host.back().refresh()
        assertEquals(10, host.count())
        host.scrollToEnd()
        assertEquals(11, host.count())
        host.click("tv_right").click("tv_delete")
        assertEquals("请选择", toast())
        // Deleting one more video leaves 10 collect relations whose key starts with "1:", the
        // logged-in user's prefix.
        host.click("rv[0]").click("tv_delete").click("text:确定")
        assertEquals(10, host.count())
        assertEquals(10, host.server.state().getJSONObject("relations").getJSONArray("collects").count { (it as String).startsWith("1:") })
    }

    @Test
    fun rebateOrdersByPlatformAndStatusWithCopy() {
        host.launchLoggedIn().tap("tv_jd").click("tv_status2")
        assertTrue(host.texts().contains("暂无数据"))
        host.click("tv_status0")
        assertEquals(2, host.count())
        host.back().tap("tv_shop")
        // The 到店 order list has no status bar, so looking up ll_status fails; runCatching turns
        // that failure into a result the test can check.
        assertTrue(runCatching { host.view("ll_status") }.isFailure)
        host.back().tap("tv_taobao")
        assertEquals(10, host.count())
        host.scrollToEnd()
        assertEquals(12, host.count())
        host.click("tv_status1")
        assertEquals(4, host.count())
        assertEquals(List(4) { "已付款" }, (0..3).map { host.textIn("rv[$it]", "tv_status") })
        host.clickIn("rv[0]", "iv_fuzhi")
        assertEquals("复制成功", toast())
        // The copy button puts the row's order number on the system clipboard, and the clipboard
        // is read back here.
        val clip = host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("TB20240501", clip.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun inviteFriendsPostersAndCode() {
        host.launchLoggedIn().tap("tv_invite_friends")
        assertEquals("DEMO01", host.text("tv_code"))
        host.click("tv_copy")
        assertEquals("复制成功", toast())
        // The poster pager holds three pages; the first one opens the invite-code dialog, and
        // tv_close dismisses it.
        assertEquals(3, (host.view("vp") as androidx.viewpager.widget.ViewPager).adapter!!.count)
        host.click("vp[0]")
        assertTrue(host.dialog is InviteFriendsCode)
        assertEquals("邀请码：DEMO01", host.text("tv_code"))
        host.click("tv_close")
        assertNull(host.dialog)
    }
}

package com.dorromex.yhyx.ui.fragment0

import android.view.View
import android.webkit.WebView
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.pickerFolder
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.ui.demo.GeneralLoadFragmentActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment0.freeexchange.FreeExchangeActivity
import com.dorromex.yhyx.ui.fragment0.freeexchange.FreeExchangeUploadActivity
import com.dorromex.yhyx.ui.fragment0.guide.GuideFragment
import com.dorromex.yhyx.ui.fragment0.guide2.Guide2Fragment
import com.dorromex.yhyx.ui.fragment0.invitationstatistics.invitationstatisticsmore.InvitationStatisticsMoreActivity
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.dorromex.yhyx.ui.fragment4.login.LoginActivity
import com.dorromex.yhyx.ui.main.home
import com.dorromex.yhyx.ui.main.see
import com.dorromex.yhyx.ui.main.showFragment
import com.dorromex.yhyx.ui.main.tapTab
import com.dorromex.yhyx.util.URLSecurity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Subsidy, today's free order, free-order exchanges, invitation statistics, tutorials. */
@RunWith(RobolectricTestRunner::class)
class HomeActivitiesTest {
    private val host = AppHost()

    init {
        // A new process starts with no tap seen yet (the guard's time is static).
        URLSecurity::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun close() = host.close()

    /** The subsidy banner asks for login, then lists the flash-sale goods page by page. */
    @Test
    fun subsidyListsFlashSaleGoods() {
        host.launch().click("tv_right").tap("banner2[0]")
        assertTrue(host.top is LoginActivity)
        host.type("et_mobile", "13800000000").type("et_pwd", "123456").click("cb").click("tv_login")
        host.tap("banner2[0]")
        assertTrue(host.top is GeneralLoadFragmentActivity)
        assertEquals("限时补贴", host.text("tv_title"))
        assertEquals("每日 10:00 / 14:00 / 20:00 开抢", host.text("tv_time"))
        assertEquals(11, host.count()) // header + first page
        assertEquals("补贴2.00", host.textIn("rv[1]", "tv_reward"))
        host.scrollToEnd()
        assertEquals(13, host.count())
        host.click("rv[1]")
        assertTrue(host.top is CommodityDetail2Activity)
        assertTrue(host.read("tv_title").endsWith("316不锈钢保温杯 大容量 1号"))
    }

    /** Today's free order: rules, list, grab one; the stock goes down and the goods shows sold out. */
    @Test
    fun freeOrderGrabTakesTheStock() {
        host.home().tap("banner2[1]")
        assertTrue(host.see(), host.texts().contains("什么是免单"))
        host.tap("iv_buy")
        assertEquals("今日免单", host.text("tv_title"))
        assertEquals("1", host.textIn("rv[0]", "tv_stock"))
        host.clickIn("rv[0]", "tv_qiang")
        assertTrue(host.top is CommodityDetail2Activity)
        host.tap("tv_get")
        assertEquals("0", host.server.state().getJSONArray("freeToday").getJSONObject(0).getString("goods_stock"))
        host.back().refresh()
        assertEquals(View.GONE, host.viewIn("rv[0]", "tv_qiang").visibility)
        assertEquals(View.VISIBLE, host.viewIn("rv[0]", "iv_qiang_guang").visibility)
    }

    /** Free-order exchanges by status; a ready one is withdrawn once and moves to 已提现. */
    @Test
    fun freeExchangeWithdrawsOnce() {
        host.home().tap("text:免单")
        assertTrue(host.top is FreeExchangeActivity)
        assertEquals("FO10002", host.textIn("rv[0]", "tv_orderno"))
        assertFalse(host.viewIn("rv[0]", "tv_tixian").isShown)
        host.tapTab("ctl", "待提现")
        assertEquals(host.see(), "FO4011", host.textIn("rv[0]", "tv_orderno"))
        host.scrollToEnd().offline { clickIn("rv[0]", "tv_tixian") }.scrollToEnd()
        assertEquals("a failed withdrawal leaves the list's paging as it was", 11, host.count())
        host.clickIn("rv[0]", "tv_tixian")
        assertEquals("提现成功，已转入补贴余额", toast())
        host.clickIn("rv[0]", "tv_tixian") // the row is still there until the list reloads
        assertEquals("该订单暂不可提现", toast())
        host.tapTab("ctl", "已提现").refresh()
        assertTrue(host.see(), (0 until host.count()).any { host.textIn("rv[$it]", "tv_orderno") == "FO4011" })
    }

    /** A row of 待晒图 opens the proof upload, which needs a picture, then sends that order to review. */
    @Test
    fun uploadProofSendsTheOrderToReview() {
        pickerFolder(pictures = 1)
        host.home().tap("text:免单").tapTab("ctl", "待晒图")
        val order = host.textIn("rv[0]", "tv_orderno")
        host.click("rv[0]")
        assertTrue(host.top is FreeExchangeUploadActivity)
        host.click("tv_submit")
        assertEquals("请选择图片", toast())
        host.click("iv_img").pick(1).click("tv_submit").waitFor { host.top is FreeExchangeActivity }
        assertEquals("提交成功，请等待审核", toast())
        host.tapTab("ctl", "审核中").refresh()
        assertTrue(host.see(), (0 until host.count()).any { host.textIn("rv[$it]", "tv_orderno") == order })
    }

    /** A user without free orders or invitees sees zero counts and the empty views. */
    @Test
    fun emptyListsShowTheEmptyView() {
        host.launchLoggedIn("13800000002").click("tab0").tap("text:免单")
        assertTrue(host.see(), host.texts().contains("暂无数据"))
        host.back().tap("text:邀请统计")
        assertEquals("0", host.text("tv_number_l"))
        assertTrue(host.see(), host.texts().contains("暂无数据"))
    }

    /** Invitation statistics: counts, records page by page, more, an invitee's page. */
    @Test
    fun invitationStatisticsCountsAndPages() {
        host.home().tap("text:邀请统计")
        assertEquals("邀请统计", host.text("tv_title"))
        assertEquals("12", host.text("tv_number_l"))
        assertEquals("2", host.text("tv_number_r"))
        assertEquals(10, host.count())
        host.scrollToEnd()
        assertEquals(12, host.count())
        host.click("tv_more")
        assertTrue(host.top is InvitationStatisticsMoreActivity)
        assertEquals("开店好友2号", host.textIn("rv[0]", "tv_nickname"))
        host.clickIn("rv[0]", "iv_head")
        assertTrue(host.top is UserPageActivity)
        assertTrue(host.texts().contains("开店好友2号"))
    }

    /** The tutorial pages (nothing in the app hosts them: shown on a screen of their own) open videos and articles. */
    @Test
    fun tutorialsOpenTheirPages() {
        host.launch().click("tv_right").showFragment(GuideFragment::class.java)
        assertEquals("新手视频教程 1：如何领券下单", host.textIn("rv[0]", "tv_title"))
        host.click("rv[0]")
        assertEquals("http://backend.example/index/Archives/archivesVideo?id=101", loaded())
        host.back().back().showFragment(Guide2Fragment::class.java)
        assertEquals("常见问题 1：佣金何时到账", host.textIn("rv[0]", "tv_title"))
        host.click("rv[0]")
        assertEquals("http://backend.example/index/Archives/archivesInfo?id=401", loaded())
    }

    private fun loaded() = shadowOf((host.top as WebViewActivity).findViewById<WebView>(R.id.web_view)).lastLoadedUrl
}

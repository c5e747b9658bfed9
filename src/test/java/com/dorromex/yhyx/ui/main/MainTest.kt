package com.dorromex.yhyx.ui.main

import android.view.View
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.R
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment0.class_jd.ClassJDSearchResultActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment4.login.LoginActivity
import com.dorromex.yhyx.widget.NativeTabButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The five tabs, the update offer, search from copied text. */
@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    private fun selected() = (0..4).filter { (host.view("tab$it") as NativeTabButton).selectedButton }

    /** Tabs 1–4 ask for login first; logged in, each tab shows its page, with the unread dot. */
    @Test
    fun tabsAskForLoginThenShowTheirPages() {
        host.launch().click("tv_right")
        assertNull(host.dialog) // the stand-in's version is not newer: no update offered
        assertTrue(host.texts().contains("免单"))
        assertEquals(View.GONE, host.top.findViewById<View>(R.id.iv0).visibility) // no unread dot logged out
        for (t in 1..4) {
            host.click("tab$t")
            assertTrue(host.top is LoginActivity)
            host.back()
        }
        assertEquals(listOf(0), selected())
        host.click("tab4").type("et_mobile", "13800000000").type("et_pwd", "123456").click("cb").click("tv_login")
        val pages = mapOf(1 to "拼多多热销榜", 2 to "附近", 3 to "关注的人", 4 to "演示用户", 0 to "免单")
        for ((t, text) in pages) {
            host.click("tab$t")
            assertTrue(host.top is MainActivity)
            assertEquals(listOf(t), selected())
            assertTrue(text, host.texts().contains(text))
        }
        assertTrue(host.view("iv0").isShown) // unread messages of the stand-in's seed
    }

    /** Back once warns, back twice within 3 s leaves. */
    @Test
    fun backTwiceLeaves() {
        host.launch().click("tv_right").back()
        assertEquals("再按一次退出", toast())
        assertTrue(host.running)
        host.back()
        assertFalse(host.running)
    }

    /** A newer version on the server is offered and its download goes through. */
    @Test
    fun newerVersionIsOfferedAndDownloaded() {
        host.server.version()["android_version"] = 2
        host.launch().click("tv_right")
        assertTrue(host.texts().containsAll(listOf("更新提示", "修复已知问题")))
        host.click("text:立即下载").waitFor { toast()?.startsWith("下载完成") == true }
        assertNull(host.dialog)
    }

    /** Copied goods text opens the Taobao goods it names; the clipboard is used once. */
    @Test
    fun copiedTextOpensItsGoods() {
        host.launch().copy("316不锈钢保温杯 大容量 3号").click("tv_right")
        assertTrue(host.texts().contains("商品关键词：316不锈钢保温杯 大容量 3号"))
        host.click("cl_search")
        assertTrue(host.top is CommodityDetail2Activity)
        assertTrue(host.read("tv_title").endsWith("316不锈钢保温杯 大容量 3号"))
        host.back()
        assertTrue(host.top is MainActivity)
        assertNull(host.dialog)
        assertEquals("", host.clipboard())
    }

    /** The chosen platform is searched; text naming no Taobao goods is refused. */
    @Test
    fun copiedTextSearchesTheChosenPlatform() {
        host.launch().copy("耳机").click("tv_right").click("cl_search")
        assertEquals("未识别到商品", toast())
        assertTrue(host.top is MainActivity)
        host.copy("耳机").click("tab1").back() // another screen and back: MainActivity resumes
        host.click("tv_jd")
        assertEquals("搜京东", host.text("tv_search"))
        host.click("cl_search")
        assertTrue(host.top is ClassJDSearchResultActivity)
        assertTrue(host.texts().any { it.contains("京东自营 无线蓝牙耳机") })
    }
}

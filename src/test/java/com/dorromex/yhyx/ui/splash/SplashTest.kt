package com.dorromex.yhyx.ui.splash

import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first start asks for the agreement; agreeing goes on, rejecting leaves. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun agreeOpensMainAndIsNotAskedAgain() {
        host.launch()
        assertTrue(host.top is SplashActivity)
        assertTrue(host.texts().contains("服务协议和隐私政策"))
        host.click("tv_right")
        assertTrue(host.top is MainActivity)
        host.launch()
        assertNull(host.dialog)
        assertTrue(host.top is MainActivity)
    }

    /** 不同意 closes the app; the start command plays no step after that. */
    @Test
    fun rejectFinishes() {
        val played = ArrayList<String>()
        host.launch().play("click tv_left; click tv_right") { played.add(it) }
        assertFalse(host.running)
        assertEquals(listOf("click tv_left"), played)
    }

    @Test
    fun documentLinksOpenTheirPages() {
        host.launch().click("tv_agreement")
        val page = host.top as WebViewActivity
        assertEquals("用户协议", host.text("tv_title"))
        assertEquals("http://backend.example/index/Archives/archivesInfo?id=9", shadowOf(page.findViewById<android.webkit.WebView>(com.dorromex.yhyx.R.id.web_view)).lastLoadedUrl)
        host.back().click("tv_privacy")
        assertEquals("隐私政策", host.text("tv_title"))
    }
}

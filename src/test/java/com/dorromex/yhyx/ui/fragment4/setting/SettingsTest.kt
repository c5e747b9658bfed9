package com.dorromex.yhyx.ui.fragment4.setting

import android.content.ClipboardManager
import android.content.Context
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.dorromex.sanchuang.ui.fragment3.setting.feedback.FeedbackActivity
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.pickerFolder
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment4.login.LoginActivity
import com.dorromex.yhyx.ui.fragment4.service.ServiceActivity2
import com.dorromex.yhyx.ui.fragment4.service.ServiceActivity3
import com.dorromex.yhyx.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Settings jobs: password, mobile, log out, delete account; notifications, cache, about, feedback, service, merchant page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val host = AppHost()

    @After
    fun close() {
        System.clearProperty("picture.dir")
        host.close()
    }

    private fun settings() = host.launchLoggedIn().click("iv_setting")

    private fun login(mobile: String, password: String) =
        host.type("et_mobile", mobile).type("et_pwd", password).click("cb").click("tv_login")

    private fun me(): JSONObject = host.server.state().getJSONArray("users").map { it as JSONObject }.first { it.getString("id") == "1" }

    private fun page(): String = shadowOf(host.top.findViewById<WebView>(R.id.web_view)).lastLoadedUrl

    @Test
    fun passwordIsChanged() {
        settings().click("ll_pwd_reset")
        host.type("et_password", "000000").type("et_password_new", "abc123").type("et_password_new2", "abc124").click("btn_submit")
        assertEquals("两次新密码输入不一致", toast())
        host.type("et_password_new2", "abc123").click("btn_submit")
        assertEquals("原密码错误", toast())
        host.type("et_password", "123456").click("btn_submit")
        assertTrue(host.top is LoginActivity)
        login("13800000000", "abc123")
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun boundMobileIsChanged() {
        settings().click("ll_moblile_bd")
        assertTrue(host.text("tv_mobile").endsWith("当前手机号:13800000000"))
        host.type("et_phone_new", "13911112222").click("btn_submit")
        assertEquals("请输入旧手机号的验证码", toast())
        host.click("tv_smsCode").click("tv_smsCode2")
        host.type("et_sms_code", host.server.lastSms("13800000000")!!).type("et_sms_code_new", host.server.lastSms("13911112222")!!).click("btn_submit")
        assertTrue(host.top is LoginActivity)
        login("13911112222", "123456")
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun logOutAsksThenLeavesMeTabLocked() {
        settings().tap("btn_exit").click("text:确定")
        assertTrue(host.top is LoginActivity)
        host.back()
        assertTrue(host.top is MainActivity)
        host.click("tab4")
        assertTrue(host.top is LoginActivity)
    }

    @Test
    fun accountIsDeleted() {
        settings().tap("ll_unregister").click("text:确定")
        assertTrue(host.top is LoginActivity)
        login("13800000000", "123456")
        assertEquals("账号或密码错误", toast())
    }

    @Test
    fun notificationsToggleOffAndOn() {
        settings()
        val sw = host.view("iv_no_news") as ImageView
        assertEquals(R.drawable.onoff_on, host.imageRes(sw))
        host.click("iv_no_news")
        assertEquals(R.drawable.onoff_off, host.imageRes(sw))
        assertEquals(2, me().getIntValue("no_news"))
        host.click("iv_no_news")
        assertEquals(R.drawable.onoff_on, host.imageRes(sw))
        assertEquals(1, me().getIntValue("no_news"))
    }

    @Test
    fun cacheIsCleared() {
        val junk = File(host.app.cacheDir, "junk.bin").apply { writeBytes(ByteArray(4096)) }
        settings()
        val before = host.text("tv_cache")
        host.click("ll_clear_cache").click("text:确定")
        assertEquals("缓存清理成功!", toast())
        assertFalse(junk.exists())
        assertNotEquals(before, host.text("tv_cache"))
    }

    @Test
    fun aboutUsPageOpens() {
        settings().tap("ll_about_us")
        assertTrue(host.top is WebViewActivity)
        assertEquals("关于我们", host.text("tv_title"))
        assertEquals("http://backend.example/index/Archives/archivesInfo?id=5", page())
    }

    @Test
    fun feedbackArrivesWithItsPictures() {
        pickerFolder(pictures = 2)
        settings().click("ll_feed_back")
        host.type("et_feedback", "希望增加夜间模式").click("recyclerView[0]")
        host.pick(2)
        assertEquals(3, (host.view("recyclerView") as RecyclerView).adapter!!.itemCount)
        host.click("tv_submit")
        host.waitFor("feedback") { host.server.state().getJSONArray("feedback").any { (it as JSONObject).getString("content") == "希望增加夜间模式" } }
        val fb = host.server.state().getJSONArray("feedback").map { it as JSONObject }.first { it.getString("content") == "希望增加夜间模式" }
        val uploads = host.server.state().getJSONObject("uploads")
        assertEquals(2, fb.getJSONArray("img").size)
        for (url in fb.getJSONArray("img")) assertTrue(uploads.getIntValue(url.toString().removePrefix("http://images.example")) > 0)
        host.waitFor("feedback screen closed") { host.top is SettingActivity }
    }

    @Test
    fun feedbackRefusesEmptyTextAndATenthPicture() {
        pickerFolder(pictures = 10)
        settings().click("ll_feed_back").click("tv_submit")
        assertEquals("请输入反馈内容", toast())
        assertTrue(host.top is FeedbackActivity)
        host.click("recyclerView[0]").pick(10)
        assertEquals("最多选择9张图片", toast())
        assertEquals(9, (host.view("recyclerView") as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun customerServiceShowsContactsAndGroupCode() {
        host.launchLoggedIn().tap("tv_service_center")
        assertTrue(host.texts().containsAll(listOf("一号客服", "二号客服", "三号客服", "官方群")))
        host.click("rv[0]")
        assertTrue(host.top is ServiceActivity2)
        assertEquals("kefu_demo01", host.text("tv_wx"))
        assertEquals("800800001", host.text("tv_qq"))
        host.click("btn_copy1")
        val cm = host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("800800001", cm.primaryClip!!.getItemAt(0).text.toString())
        host.back().click("rv[3]")
        assertTrue(host.top is ServiceActivity3)
        assertEquals("官方群", host.text("tv_title"))
        val qr = host.view("iv") as ImageView
        host.waitFor("QR image") { qr.drawable != null && host.imageRes(qr) != R.drawable.default_image }
    }

    @Test
    fun merchantOnboardingPageOpens() {
        host.launchLoggedIn().tap("tv_shop_in")
        assertEquals("商家入驻", host.text("tv_title"))
        assertEquals("http://backend.example/index/Archives/archivesInfo?id=41", page())
    }
}

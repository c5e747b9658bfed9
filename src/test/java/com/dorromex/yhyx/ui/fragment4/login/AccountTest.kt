/*
 * Robolectric tests that drive the account screens through AppHost: password, SMS-code and WeChat
 * login, completing a WeChat account, registering, resetting a password and opening the agreement
 * pages. Each test gets a fresh host, closed after it by close(). Results are read from on-screen
 * text and toasts, from host.wechat.requests for the fake WeChat, and from host.server for the SMS
 * codes and user records the backend keeps. The helpers toLogin, user and pickRegion carry the
 * steps that several tests repeat.
 */
package com.dorromex.yhyx.ui.fragment4.login

import android.content.Intent
import android.webkit.WebView
import com.alibaba.fastjson.JSONObject
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment4.bindmobile.BindMobileActivity
import com.dorromex.yhyx.ui.fragment4.forgotpwd.ForgotPwdActivity
import com.dorromex.yhyx.ui.fragment4.register.RegisterActivity
import com.dorromex.yhyx.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account: log in (password, SMS code, WeChat), complete a WeChat account, register, reset the password. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * From a plain launch, tv_right then the Me tab reach the login form; tests expect
     * LoginActivity there afterwards.
     */
    private fun toLogin() = host.launch().click("tv_right").click("tab4")

    /**
     * Returns the first server user whose mobile matches, or null when none does, so a test can
     * check what a flow stored.
     */
    private fun user(mobile: String): JSONObject? =
        host.server.state().getJSONArray("users").map { it as JSONObject }.firstOrNull { it.getString("mobile") == mobile }

    /** Picks 浙江省 → 杭州市 → 西湖区 in the region picker opened by tv_address. */
    private fun pickRegion() {
        // Each rv[0] tap picks the first entry of the next level down: province, then city, then
        // district.
        host.click("tv_address").click("rv[0]").click("rv[0]").click("rv[0]")
        assertEquals("浙江省杭州市西湖区", host.text("tv_address"))
    }

    @Test
    fun passwordLoginOpensMeTab() {
        host.launchLoggedIn()
        assertTrue(host.top is MainActivity)
        assertEquals("演示用户", host.text("tv_nickname"))
    }

    @Test
    fun loginRefusesUntickedEmptyAndWrongPassword() {
        // The checks run in order. The agreement box (cb) is still unticked, so that toast comes
        // before any check of mobile or password.
        toLogin().type("et_mobile", "13800000000").type("et_pwd", "123456").click("tv_login")
        assertEquals("请勾选并同意《用户协议》和《隐私政策》", toast())
        host.click("cb").type("et_mobile", "").click("tv_login")
        assertEquals("请输入手机号", toast())
        host.type("et_mobile", "13800000000").type("et_pwd", "654321").click("tv_login")
        assertEquals("账号或密码错误", toast())
        assertTrue(host.top is LoginActivity)
    }

    @Test
    fun smsCodeLoginChecksTheCode() {
        toLogin().click("tv_type")
        assertEquals("密码登录", host.text("tv_type"))
        host.type("et_mobile", "13800000000").click("tv_smsCode")
        // Requesting a code disables the button, so it can't be tapped again straight away.
        assertFalse(host.view("tv_smsCode").isEnabled)
        val code = host.server.lastSms("13800000000")!!
        // Builds a code sure to differ from the real one: 000001 if the sent code is 000000, else
        // 000000.
        host.click("cb").type("et_code", if (code == "000000") "000001" else "000000").click("tv_login")
        assertEquals("验证码错误", toast())
        host.type("et_code", code).click("tv_login")
        assertTrue(host.top is MainActivity)
        host.click("tab4")
        assertEquals("演示用户", host.text("tv_nickname"))
    }

    /** WeChat approves the sign-in; the new WeChat user binds a mobile, a password and a region. */
    @Test
    fun weChatSignInCompletesANewAccount() {
        toLogin().click("cb").tap("iv_weixin")
        // The fake WeChat logs exactly one sign-in request, and approves it.
        assertEquals(listOf("sign-in request (snsapi_userinfo): approved"), host.wechat.requests)
        assertTrue(host.top is BindMobileActivity)
        host.type("et_mobile", "13900009999").click("tv_smsCode")
        host.type("et_code", host.server.lastSms("13900009999")!!).type("et_pwd", "abc123").click("tv_submit")
        // Mobile, code and password are filled, but submitting is refused until a region is
        // chosen.
        assertEquals("请选择地址", toast())
        pickRegion()
        host.click("tv_submit")
        assertTrue(host.top is MainActivity)
        host.click("tab4")
        assertTrue(host.text("tv_nickname").startsWith("微信用户"))
        val u = user("13900009999")!!
        // The stored user keeps the WeChat identity and the county code of the picked 西湖区.
        assertEquals("wx_wx-code-1", u.getString("openid"))
        assertEquals("330106", u.getString("county"))
    }

    /** 新用户注册 asks for the agreement, then signs in with WeChat to an account to complete. */
    @Test
    fun registerLinkSignsInWithWeChat() {
        toLogin().click("tv_register")
        assertTrue(host.top is Login2Activity)
        host.click("btn_submit")
        assertEquals("请勾选并同意《用户协议》和《隐私政策》", toast())
        host.click("cb").click("btn_submit")
        assertTrue(host.top is BindMobileActivity)
    }

    /** Nothing in the app starts RegisterActivity (the register link opens Login2Activity), so it starts from its own intent. */
    @Test
    fun registerFromItsOwnScreen() {
        // RegisterActivity is started by its own intent on top of the launched app.
        host.launch().click("tv_right").start(Intent(host.app, RegisterActivity::class.java))
        host.type("et_mobile", "13900007777").click("tv_smsCode")
        host.type("et_code", host.server.lastSms("13900007777")!!).type("et_pwd", "abc123").type("et_invitation", "DEMO01")
        pickRegion()
        host.click("tv_register")
        assertTrue(host.top is MainActivity)
        host.click("tab4")
        // The new account is named 用户7777, which matches the last four digits of 13900007777.
        assertEquals("用户7777", host.text("tv_nickname"))
        // The invitation code DEMO01 links the new user to the inviter with id 1.
        assertEquals("1", user("13900007777")!!.getString("inviter_id"))
    }

    @Test
    fun forgottenPasswordIsReset() {
        toLogin().click("tv_forget")
        assertTrue(host.top is ForgotPwdActivity)
        host.type("et_phone", "13800000000").click("tv_smsCode")
        // The second password newpw2 differs from newpw1, so the reset is refused and the form
        // stays open.
        host.type("et_code", host.server.lastSms("13800000000")!!).type("tv_new_pwd", "newpw1").type("tv_new_pwd2", "newpw2").click("tv_submit")
        assertEquals("两次密码输入不一致", toast())
        host.type("tv_new_pwd2", "newpw1").click("tv_submit")
        // A successful reset returns to the login form, where the new password is then used.
        assertTrue(host.top is LoginActivity)
        host.type("et_mobile", "13800000000").type("et_pwd", "newpw1").click("cb").click("tv_login")
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun agreementAndPrivacyPagesOpen() {
        toLogin().click("tv_pro")
        assertTrue(host.top is WebViewActivity)
        assertEquals("用户协议", host.text("tv_title"))
        val web = host.top.findViewById<WebView>(R.id.web_view)
        // Robolectric's WebView shadow reports the last URL the page was told to load.
        assertEquals("http://backend.example/index/Archives/archivesInfo?id=9", shadowOf(web).lastLoadedUrl)
        host.back().click("tv_pro11")
        assertEquals("隐私政策", host.text("tv_title"))
    }
}

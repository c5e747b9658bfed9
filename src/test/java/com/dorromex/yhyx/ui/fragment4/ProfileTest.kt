/*
 * Robolectric tests of the Me tab and the profile editor. Each test logs in, acts on the screen
 * and then checks both the shown text and the stored record of user "1" in the host server's
 * state, read through me. The server state is read again on each call, so a check made after an
 * action sees what that action saved.
 */
package com.dorromex.yhyx.ui.fragment4

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import com.alibaba.fastjson.JSONObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorromex.sanchuang.ui.fragment3.myinfo.changenickname.ChangNicknameActivity
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.pickerFolder
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.tree
import com.dorromex.yhyx.ui.fragment4.myinfo.MyInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Me tab and profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val host = AppHost()

    @After
    fun close() {
        // System properties last for the whole JVM, so picture.dir is cleared here to keep it from
        // reaching the next test.
        System.clearProperty("picture.dir")
        host.close()
    }

    /**
     * Finds the user whose id string is "1"; first throws if no such user exists.
     */
    private fun me(): JSONObject = host.server.state().getJSONArray("users").map { it as JSONObject }.first { it.getString("id") == "1" }

    @Test
    fun meTabShowsMySummary() {
        host.launchLoggedIn()
        val st = host.server.state()
        assertEquals("演示用户", host.text("tv_nickname"))
        assertEquals("DEMO01", host.text("tv_invite_code"))
        // The expected counts come from the server state: works are videos with user_id "1", and
        // fans are follow pairs ending in ":1".
        assertEquals(st.getJSONArray("videos").count { (it as JSONObject).getString("user_id") == "1" }.toString(), host.text("tv_works_count"))
        assertEquals(st.getJSONObject("relations").getJSONArray("follows").count { it.toString().endsWith(":1") }.toString(), host.text("tv_fans_count"))
        assertEquals(View.VISIBLE, host.view("cl_is_leader").visibility)
        // After a pull-to-refresh, the layout must have finished refreshing and not still be
        // spinning.
        host.refresh()
        assertFalse((host.view("srl") as SmartRefreshLayout).isRefreshing)
    }

    @Test
    fun leaderSeesTheLeaderPanel() {
        host.launchLoggedIn("13800000006")
        assertEquals("团长王姐", host.text("tv_nickname"))
        assertEquals(View.VISIBLE, host.view("cl_is_leader2").visibility)
        assertEquals(View.GONE, host.top.findViewById<View>(com.dorromex.yhyx.R.id.cl_is_leader).visibility)
    }

    @Test
    fun inviteCodeIsCopied() {
        host.launchLoggedIn().click("tv_copy")
        assertEquals("复制成功", toast())
        val cm = host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("DEMO01", cm.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun taobaoAuthorizationOpensTheBrowser() {
        host.launchLoggedIn()
        // reveal scrolls the button into view; externalIntent returns the intent that the click
        // inside its lambda sends out.
        val intent = host.reveal("tv_authorize").externalIntent { host.view("tv_authorize").performClick() }
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.startsWith("http://backend.example/standin/page?title="))
    }

    @Test
    fun avatarIsPickedUploadedAndSaved() {
        pickerFolder(pictures = 1)
        host.launchLoggedIn().click("iv_my_info").click("ll_avatar")
        host.pick(1)
        // The avatar uploads asynchronously, so the test waits until the saved URL has the bucket
        // prefix. The path left after removing the host must then appear in uploads with a size
        // above zero.
        host.waitFor("avatar saved") { me().getString("avatar").startsWith("http://bucket.example/android_images/1/") }
        val key = me().getString("avatar").removePrefix("http://bucket.example")
        assertTrue(host.server.state().getJSONObject("uploads").getIntValue(key) > 0)
        assertTrue(host.top is MyInfoActivity)
    }

    @Test
    fun nicknameIsChanged() {
        host.launchLoggedIn().click("iv_my_info").click("ll_nickname")
        assertTrue(host.top is ChangNicknameActivity)
        assertEquals("演示用户", host.text("et_nickname"))
        // An empty nickname is refused with a toast and nothing is saved.
        host.type("et_nickname", "").click("tv_right")
        assertEquals("请输入昵称", toast())
        host.type("et_nickname", "新昵称").click("tv_right")
        assertEquals("新昵称", host.text("tv_nickname"))
        host.back()
        assertEquals("新昵称", host.text("tv_nickname"))
    }

    @Test
    fun genderAndBirthdayAreSet() {
        host.launchLoggedIn().click("iv_my_info")
        assertEquals("男", host.text("tv_sex"))
        host.click("ll_sex").click("rb2")
        assertEquals("女", host.text("tv_sex"))
        assertEquals(2, me().getIntValue("gender"))
        host.click("ll_age")
        val wheels = host.dialog!!.window!!.decorView.tree().filterIsInstance<NumberPicker>().toList()
        // The year wheel's value is an offset from 1900, so 90 selects 1990. The expected age is
        // the current year minus 1990.
        wheels[0].value = 1990 - 1900
        host.click("text:确定")
        assertEquals("1990-01-01", me().getString("birthday"))
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1990).toString(), host.text("tv_age"))
    }

    @Test
    fun regionIsPickedAndSaved() {
        host.launchLoggedIn().click("iv_my_info").click("ll_address").tap("text:广东省").tap("text:深圳市").tap("text:福田区")
        assertTrue(host.top is MyInfoActivity)
        assertEquals("广东省深圳市福田区", host.text("tv_address"))
        // The picked region is saved as three codes, one each for province, city and county.
        assertEquals(listOf("440000", "440300", "440304"), listOf("province", "city", "county").map { me().getString(it) })
    }
}

/*
 * Checks a user's homepage, reached by tapping the riv avatar on a video. Another author's page
 * lists 7 videos, and following toggles together with their fan count. On the user's own page the
 * follow button is hidden, and a picked cover is uploaded and saved on the server as the homepage
 * image.
 */
package com.dorromex.yhyx.ui.fragment3

import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.pickerFolder
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.VideoDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user's homepage. */
@RunWith(RobolectricTestRunner::class)
class UserPageTest {
    private val host = AppHost()

    @After
    fun close() {
        System.clearProperty("picture.dir")
        host.close()
    }

    /** The author's page lists their videos; follow toggles with their fan count. */
    @Test
    fun visitsTheAuthorAndFollows() {
        host.toVideos().openVideo().click("riv")
        assertTrue(host.top is UserPageActivity)
        assertEquals("小美的好物分享", host.text("tv_name"))
        assertEquals(7, host.count())
        // The author starts out followed, with 2 fans.
        assertEquals("取消关注", host.text("btn_follow"))
        assertEquals("2", host.text("tv_follow_num"))
        // Unfollowing lowers the fan count from 2 to 1, and following again brings it back to 2.
        host.click("btn_follow")
        assertEquals("取消关注成功", toast())
        assertEquals("+关注", host.text("btn_follow"))
        assertEquals("1", host.text("tv_follow_num"))
        host.click("btn_follow")
        assertEquals("关注成功", toast())
        assertEquals("2", host.text("tv_follow_num"))
        // rv[6] is the last of the 7 videos.
        host.openVideo("rv[6]")
        assertTrue(host.top is VideoDetailActivity)
        assertTrue(host.texts().contains("这款保温杯真的好用 #6"))
    }

    /** On my own page the picked cover is uploaded and saved as my homepage image. */
    @Test
    fun changesMyCover() {
        pickerFolder("clip.mp4", "cover.png")
        host.toMyWorks().openVideo("rv[1]").click("riv")
        assertFalse(host.texts().contains("+关注"))
        host.click("tv_set_cover").pick("cover.png")
        // Polls the server state until the homepage image ends with the picked file name, before
        // reading it.
        host.waitFor { host.server.state().getJSONArray("users").getJSONObject(0).getString("homepage_img").endsWith("_cover.png") }
        val cover = host.server.state().getJSONArray("users").getJSONObject(0).getString("homepage_img")
        assertTrue(cover, cover.startsWith("http://uploads.example/android_images/"))
        // The saved address must end with one of the stored upload keys, which ties it to the
        // upload that just happened.
        assertTrue(host.server.state().getJSONObject("uploads").keys.any { cover.endsWith(it) })
    }
}

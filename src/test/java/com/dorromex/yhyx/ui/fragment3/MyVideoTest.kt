/*
 * Checks the actions an owner gets on their own video's detail screen. The iv_more menu holds 编辑
 * and 删除, plus 推广作品 for a shop's nearby video. Editing saves a new text and cover, which are shown
 * and stored on the server. Deleting asks first and lowers the count in 我的作品. pickerFolder
 * prepares the files that pick later chooses by name.
 */
package com.dorromex.yhyx.ui.fragment3

import com.alibaba.fastjson.JSONObject
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.pickerFolder
import com.dorromex.yhyx.ui.fragment3.videodetail.VideoDetailActivity
import com.dorromex.yhyx.ui.fragment3.popularizeworks.PopularizeWorksActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopSteps.toNearby
import com.dorromex.yhyx.ui.fragment3.videodetail.edit.EditRecommendationActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.editneighbourhood.EditNeighbourhoodActivity
import com.dorromex.yhyx.ui.fragment4.myarticle.MyArticleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner menu, editing and deleting on my own videos. */
@RunWith(RobolectricTestRunner::class)
class MyVideoTest {
    private val host = AppHost()

    @After
    fun close() {
        // System properties last for the whole JVM, so clearing "picture.dir" here keeps it from
        // reaching later tests.
        System.clearProperty("picture.dir")
        host.close()
    }

    /** My own video hides follow and offers 编辑; a new text and cover are saved and shown. */
    @Test
    fun editsMyVideo() {
        pickerFolder("clip.mp4", "cover.png")
        // rv[1] opens the user's own video, whose brief appears further down as "我的好物分享 1".
        host.toMyWorks().openVideo("rv[1]")
        assertFalse(host.texts().contains("+关注"))
        host.click("iv_more")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("编辑", "删除")))
        assertFalse(host.texts().contains("推广作品"))
        // ll5 is the 编辑 item and opens the recommendation edit form for this video.
        host.click("ll5")
        assertTrue(host.top is EditRecommendationActivity)
        assertEquals("我的好物分享 1", host.text("et_brief"))
        assertEquals("推荐", host.read("tv_type"))
        host.fill("et_brief", "换个说法再推荐").tap("iv_img").pick("cover.png").tap("tv_submit")
        // Waits until the detail screen is back on top before reading the saved text.
        host.waitFor { host.top is VideoDetailActivity }
        assertEquals("换个说法再推荐", host.text("tv_brief_recommendation"))
        // Reads video 201 from the server state. Its cover must be an upload path made of digits,
        // an underscore, then the picked file name.
        val video = host.server.state().getJSONArray("videos").map { it as JSONObject }.first { it.getString("id") == "201" }
        assertTrue(video.toString(), video.getString("video_cover").matches(Regex("http://media-bucket.example/android_images/1/\\d+_.*cover.png")))
    }

    /**
     * A shop owner's neighbourhood video (附近): the owner menu adds 推广作品, which takes the video
     * to the promote form, and 编辑 opens the neighbourhood form.
     */
    @Test
    fun promotesAndEditsMyShopVideo() {
        // This video is a shop's neighbourhood video, so 编辑 leads to a different form than it does
        // for a recommendation.
        host.toNearby("13800000004").openVideo()
        host.click("iv_more")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("编辑", "删除", "推广作品")))
        // ll7 is 推广作品 and opens the promote form named after this video.
        host.click("ll7")
        assertTrue(host.top is PopularizeWorksActivity)
        assertEquals("张记小馆 今日推荐 1", host.text("tv_name"))
        host.back().click("iv_more").click("ll5")
        assertTrue(host.top is EditNeighbourhoodActivity)
        host.fill("et_brief", "招牌红烧肉 今日特价").tap("tv_submit")
        assertTrue(host.top is VideoDetailActivity)
        assertEquals("招牌红烧肉 今日特价", host.text("tv_brief"))
    }

    /** Deleting asks first; cancel keeps the video, confirming removes it from 我的作品. */
    @Test
    fun deletesMyVideoAfterConfirming() {
        host.toMyWorks()
        // The count starts at 11 and must read 10 after the confirmed deletion and a refresh.
        assertEquals("11", host.text("tv_count"))
        host.openVideo("rv[1]").click("iv_more").click("ll6")
        assertTrue(host.texts().contains("确定要删除吗？"))
        // Cancelling closes the question and leaves the detail screen on top.
        host.click("text:取消")
        assertTrue(host.top is VideoDetailActivity)
        // Confirming returns to 我的作品, and the count there is checked after refresh.
        host.click("iv_more").click("ll6").click("text:确定")
        assertTrue(host.top is MyArticleActivity)
        host.refresh()
        assertEquals("10", host.text("tv_count"))
        assertFalse(host.texts().contains("我的好物分享 1"))
    }
}

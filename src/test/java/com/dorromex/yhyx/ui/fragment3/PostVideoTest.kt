/*
 * Checks posting a recommendation video from the 推荐 tab. A complete post uploads the clip and
 * cover, returns to the main screen with a success toast, and shows at the top of its category. An
 * incomplete post is refused one field at a time, in a fixed order: video, text, cover, link type,
 * goods_sign, group-leader ID, goods name, then category. Each step fills the field just named
 * before submitting again.
 */
package com.dorromex.yhyx.ui.fragment3

import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.pickerFolder
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment3.post.PostActivity
import com.dorromex.yhyx.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Publishing a recommendation video (tab 推荐 → 发布). */
@RunWith(RobolectricTestRunner::class)
class PostVideoTest {
    private val host = AppHost()

    @After
    fun close() {
        System.clearProperty("picture.dir")
        host.close()
    }

    /** Video and cover go to the object store, the post to videoAdd; it heads its category's list. */
    @Test
    fun publishesAVideo() {
        pickerFolder("clip.mp4", "cover.png")
        host.toVideos().click("iv_post")
        assertTrue(host.top is PostActivity)
        // Each tap opens a picker, and pick chooses a file from the prepared folder by its name.
        host.tap("cl_video").pick("clip.mp4").tap("iv_img").pick("cover.png")
        host.fill("et_brief", "新到的保温杯").fill("et_link", "tb05").fill("et_link2", "保温杯 5号")
        // Confirming the category dialog without changing it leaves 推荐 chosen.
        host.tap("ll_choose").click("text:确定")
        assertEquals("推荐", host.read("tv_type"))
        host.tap("tv_submit").waitFor { host.top is MainActivity }
        assertEquals("发布成功", toast())
        // The upload keys end with "_" and then the file name, which the check below relies on.
        val uploads = host.server.state().getJSONObject("uploads").keys
        assertTrue(uploads.toString(), uploads.any { it.endsWith("_clip.mp4") } && uploads.any { it.endsWith("_cover.png") })
        host.openVideo()
        assertTrue(host.texts().containsAll(listOf("演示用户", "新到的保温杯")))
    }

    /** Each missing part is named in turn, and nothing is uploaded. */
    @Test
    fun refusesAnIncompletePost() {
        pickerFolder("clip.mp4", "cover.png")
        host.toVideos().click("iv_post").tap("tv_submit")
        assertEquals("请选择视频", toast())
        host.tap("cl_video").pick("clip.mp4").tap("tv_submit")
        assertEquals("请添加文案", toast())
        host.fill("et_brief", "新到的保温杯").tap("tv_submit")
        assertEquals("请选择视频封面", toast())
        // Even after cl_tb is tapped, the link-type message comes back, and only cl_pdd moves on
        // to the next field.
        host.tap("iv_img").pick("cover.png").tap("cl_tb").tap("tv_submit")
        assertEquals("请选择链接类型", toast())
        host.tap("cl_pdd").tap("tv_submit")
        assertEquals("请输入商品goods_sign", toast())
        host.fill("et_link", "pd05").tap("tv_submit")
        assertEquals("请输入团长ID", toast())
        host.fill("et_link_tuan", "8866").tap("tv_submit")
        assertEquals("请输入商品名称", toast())
        host.fill("et_link2", "抽纸").tap("tv_submit")
        assertEquals("请选择分类", toast())
        assertTrue(host.top is PostActivity)
        // No uploads are recorded, so every check runs before anything is uploaded.
        assertEquals(0, host.server.state().getJSONObject("uploads").size)
    }
}

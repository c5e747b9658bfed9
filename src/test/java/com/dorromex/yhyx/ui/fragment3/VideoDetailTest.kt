package com.dorromex.yhyx.ui.fragment3

import android.os.Environment
import android.widget.EditText
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.R
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment3.videodetail.VideoDetailActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.allcomment.AllCommentActivity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.CURRENT_STATE_NORMAL
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.CURRENT_STATE_PLAYING
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The video detail screen on the first video of the 推荐 list (video 101 by 小美的好物分享, 24 comments). */
@RunWith(RobolectricTestRunner::class)
class VideoDetailTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    private val player get() = (host.top as VideoDetailActivity).detailPlayer!!

    /** On mobile data it asks before playing; cancel leaves it stopped, agreeing plays and is remembered. */
    @Test
    fun watchesAVideo() {
        host.toVideos().click("rv[0]")
        assertTrue(host.texts().contains("当前不是WiFi网络，播放将消耗流量，是否继续？"))
        host.click("text:取消")
        assertEquals(CURRENT_STATE_NORMAL, player.currentState)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("小美的好物分享", "这款保温杯真的好用 #1")))
        host.back().click("rv[1]").click("text:继续播放")
        assertEquals(CURRENT_STATE_PLAYING, player.currentState)
        host.back().click("rv[2]")
        assertNull(host.dialog)
        assertEquals(CURRENT_STATE_PLAYING, player.currentState)
    }

    /** Like and unlike, the count read back from the server each time. */
    @Test
    fun likesAVideo() {
        host.toVideos().openVideo()
        assertEquals("11赞", host.text("tv_fabulous_num"))
        host.click("iv_fabulous")
        assertEquals("取消点赞", toast())
        assertEquals("10赞", host.text("tv_fabulous_num"))
        assertEquals(R.drawable.common_iocn_dianzan_n, host.imageRes("iv_fabulous"))
        host.click("iv_fabulous")
        assertEquals("点赞成功", toast())
        assertEquals("11赞", host.text("tv_fabulous_num"))
        assertEquals(R.drawable.common_iocn_dianzan_s, host.imageRes("iv_fabulous"))
    }

    /** Unfavourite, reopen (still off), favourite again. */
    @Test
    fun favouritesAVideo() {
        host.toVideos().openVideo().click("iv_collection")
        assertEquals("取消收藏", toast())
        host.back().openVideo()
        assertEquals(R.drawable.common_iocn_sc_n, host.imageRes("iv_collection"))
        host.click("iv_collection")
        assertEquals("收藏成功", toast())
        assertEquals(R.drawable.common_iocn_sc_s, host.imageRes("iv_collection"))
    }

    /** Unfollow and follow again; the author then heads the 关注 tab's list (newest first). */
    @Test
    fun followsTheAuthor() {
        host.toVideos().openVideo()
        assertEquals("取消关注", host.text("tv_follow"))
        host.click("tv_follow")
        assertEquals("取消关注成功", toast())
        assertEquals("+关注", host.text("tv_follow"))
        host.click("tv_follow")
        assertEquals("关注成功", toast())
        assertEquals("取消关注", host.text("tv_follow"))
        host.back().click("tab3")
        assertTrue(host.texts().toString(), host.texts().contains("小美的好物分享"))
    }

    /** 12 comments, newest first, 10 a page; the last one carries its replies. */
    @Test
    fun readsComments() {
        host.toVideos().openVideo()
        assertEquals("24评论", host.text("tv_review_num"))
        assertEquals(11, host.count())
        assertTrue(host.textAt("rv[1]/tv_content").startsWith("看起来不错，已下单 12"))
        host.scrollToEnd("rv")
        assertEquals(13, host.count())
        assertTrue(host.textAt("rv[12]/tv_content").startsWith("看起来不错，已下单 1 "))
        assertEquals("查看全部回复", host.textAt("rv[12]/tv_all_reply"))
    }

    /** A comment goes to the top of the list and into the count. */
    @Test
    fun postsAComment() {
        host.toVideos().openVideo().click("ll_input").type("et_content", "求链接").click("tv_send")
        assertEquals("评论成功", toast())
        assertNull(host.dialog)
        assertEquals("25评论", host.text("tv_review_num"))
        assertTrue(host.textAt("rv[1]/tv_content").startsWith("求链接"))
    }

    /** Blank comments and empty replies are refused and the dialog stays open. */
    @Test
    fun refusesEmptyCommentAndReply() {
        host.toVideos().openVideo().click("ll_input").type("et_content", "  ").click("tv_send")
        assertEquals("请输入评论内容", toast())
        assertTrue(host.dialog != null)
        host.back().tapAt("rv[1]/tv_reply").click("tv_send")
        assertEquals("请输入回复内容", toast())
        assertTrue(host.dialog != null)
        host.back().refresh()
        assertEquals("24评论", host.text("tv_review_num"))
    }

    /** The reply dialog names the comment's author; the reply shows under the comment. */
    @Test
    fun repliesToAComment() {
        host.toVideos().openVideo().tapAt("rv[1]/tv_reply")
        assertEquals("回复：好友2号", (host.view("et_content") as EditText).hint.toString())
        host.type("et_content", "谢谢分享").click("tv_send")
        assertEquals("评论成功", toast())
        assertTrue(host.textAt("rv[1]/rv_child[0]/tv_content").startsWith("谢谢分享"))
    }

    /** A comment's like toggles; a reply (under the last comment, on page 2) takes one too. */
    @Test
    fun likesCommentsAndReplies() {
        host.toVideos().openVideo().tapAt("rv[1]/ll_fabulous")
        assertEquals("点赞成功", toast())
        assertEquals("1", host.textAt("rv[1]/tv_fabulous_num"))
        host.tapAt("rv[1]/ll_fabulous")
        assertEquals("取消点赞", toast())
        assertEquals("0", host.textAt("rv[1]/tv_fabulous_num"))
        host.scrollToEnd("rv").tapAt("rv[12]/rv_child[0]/ll_fabulous2")
        assertEquals("点赞成功", toast())
        assertEquals("1", host.textAt("rv[12]/rv_child[0]/tv_fabulous_num2"))
    }

    /** All replies of a comment, where one can reply and like too. */
    @Test
    fun readsAllReplies() {
        host.toVideos().openVideo().tapAt("rv[1]/tv_reply").type("et_content", "第一条回复").click("tv_send")
        host.tapAt("rv[1]/tv_all_reply")
        assertTrue(host.top is AllCommentActivity)
        assertTrue(host.textAt("rv[0]/tv_content").startsWith("看起来不错，已下单 12"))
        assertEquals(2, host.count())
        host.tapAt("rv[0]/tv_content").type("et_content", "第二条回复").click("tv_send")
        assertEquals("评论成功", toast())
        assertEquals(3, host.count())
        host.tapAt("rv[0]/ll_fabulous")
        assertEquals("1", host.textAt("rv[0]/tv_fabulous_num"))
        host.tapAt("rv[1]/ll_fabulous2")
        assertEquals("点赞成功", toast())
        assertEquals("1", host.textAt("rv[1]/tv_fabulous_num2"))
    }

    /** The phone's download service saves the video; an address the backend does not serve fails. */
    @Test
    fun downloadsTheVideo() {
        host.toVideos().openVideo().click("iv_download")
        val file = File(Environment.getExternalStorageDirectory(), "Download/va1.mp4")
        assertEquals("文件已保存至$file", toast())
        assertTrue(file.length() > 0)
        (host.top as VideoDetailActivity).videoInfo!!.video_url = "http://backend.example/gone/va1.mp4"
        val shown = ShadowToast.shownToastCount()
        host.click("iv_download")
        assertEquals("下载失败", toast())
        assertEquals("下载开始 and 下载失败, not the first download's 文件已保存至 again", shown + 2, ShadowToast.shownToastCount())
    }

    /** Another user's video: sharing (WeChat opens; Weibo is not on this phone) and 下载; no owner items. */
    @Test
    fun sharesAVideo() {
        host.toVideos().openVideo().click("iv_more")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("微信", "QQ", "下载", "小程序", "微博")))
        assertFalse(host.texts().contains("编辑"))
        host.click("ll0")
        assertEquals(listOf("opened"), host.wechat.requests)
        assertNull(host.dialog)
        host.click("iv_more").click("ll4")
        assertTrue(toast()!!.startsWith("分享错误"))
        host.click("iv_more").click("ll2")
        assertTrue(toast()!!.startsWith("文件已保存至"))
    }

    /** The cart icon opens the linked product. */
    @Test
    fun opensTheLinkedProduct() {
        host.toVideos().openVideo().tap("iv_car")
        assertTrue(host.top is CommodityDetail2Activity)
        assertEquals("tb01", host.top.intent.getStringExtra("id"))
    }
}

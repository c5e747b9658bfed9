package com.dorromex.yhyx.ui.fragment3

import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.ui.fragment3.videodetail.VideoDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 推荐 page lists the videos of each category from the server. */
@RunWith(RobolectricTestRunner::class)
class RecommendationTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun browsesVideosByCategory() {
        host.toVideos()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("美食", "生活")))
        assertEquals(10, host.count())
        host.click("text:美食").draw()
        assertEquals(4, host.count())
        host.click("rv[0]")
        assertTrue(host.top is VideoDetailActivity)
    }

    /** 16 videos in the first category: page 2 adds 6, an empty page 3 adds none, a refresh starts over. */
    @Test
    fun pagesThroughTheList() {
        host.toVideos().scrollToEnd("rv")
        assertEquals(16, host.count())
        host.scrollToEnd("rv")
        assertEquals(16, host.count())
        host.refresh()
        assertEquals(10, host.count())
        host.scrollToEnd("rv")
        assertEquals(16, host.count())
    }
}

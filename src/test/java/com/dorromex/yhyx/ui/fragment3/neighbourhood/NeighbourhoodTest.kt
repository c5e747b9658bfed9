package com.dorromex.yhyx.ui.fragment3.neighbourhood

import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment3.post.PostActivity
import com.dorromex.yhyx.ui.fragment3.post.postneighbourhood.selectgood.SelectGoodActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopPageActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopSteps.pickVideo
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopSteps.toNearby
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.gooddetail.GoodDetailActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.VideoDetailActivity
import com.dorromex.yhyx.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Nearby shop videos, watching one, its dish and shop, publishing one. */
@RunWith(RobolectricTestRunner::class)
class NeighbourhoodTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    /** The location client finds no fix here, so the list is asked for at the stored (no) position; pages of 10. */
    @Test
    fun listsNearbyShopVideosPageByPage() {
        host.toNearby()
        assertEquals(10, host.count())
        assertEquals("张记小馆", host.textIn("rv[0]", "tv_name"))
        assertEquals("1.2km", host.textIn("rv[0]", "tv_distance"))
        host.scrollToEnd()
        assertEquals(17, host.count())
        host.scrollToEnd()
        assertEquals(17, host.count())
    }

    /** A shop video shows its shop, dish and distance; the dish and the shop open. */
    @Test
    fun watchesAShopVideoAndOpensItsDishAndShop() {
        host.toNearby().openVideo()
        assertTrue(host.top is VideoDetailActivity)
        assertEquals("张记小馆", host.text("tv_shop_name"))
        assertEquals("1.2km", host.text("tv_distance"))
        host.tap("iv_car")
        assertTrue(host.top is GoodDetailActivity)
        assertEquals("宫保鸡丁", host.read("tv_name"))
        host.back().tap("tv_shop_name")
        assertTrue(host.top is ShopPageActivity)
        assertTrue(host.texts().contains("杭州市西湖区文三路 1 号"))
    }

    /** A shop owner publishes a video with a dish; it heads the nearby list. */
    @Test
    fun shopOwnerPublishesAVideoWithADish() {
        host.toNearby("13800000004").click("iv_post")
        assertTrue(host.top is PostActivity)
        host.click("ll_select_good").click("rv[1]").click("tv_right")
        assertEquals("西湖醋鱼", host.text("tv_name"))
        host.pickVideo().type("et_brief", "今日鲜鱼").tap("tv_submit")
        host.waitFor("the post") { host.top is MainActivity }
        host.waitFor("the new video") { host.textIn("rv[0]", "tv_like_num") == "0" }
        host.openVideo()
        assertTrue(host.texts().toString(), host.texts().contains("今日鲜鱼"))
        assertEquals("西湖醋鱼", host.read("tv_shop_name2"))
    }

    /** Publishing asks for a video, a text and a dish, in that order; a dish must be ticked. */
    @Test
    fun publishingRefusesMissingParts() {
        host.toNearby("13800000004").click("iv_post").tap("tv_submit")
        assertEquals("请选择视频", toast())
        host.pickVideo().tap("tv_submit")
        assertEquals("请添加文案", toast())
        host.type("et_brief", "今日鲜鱼").tap("tv_submit")
        assertEquals("请选择商品", toast())
        host.tap("ll_select_good").click("tv_right")
        assertEquals("请选择菜品", toast())
        assertTrue(host.top is SelectGoodActivity)
    }
}

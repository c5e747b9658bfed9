package com.dorromex.yhyx.ui.fragment0.commodity.details

import android.content.Intent
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.base.CustomPicturePreviewActivity
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.CommodityShareActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.CommodityShareActivity2
import com.dorromex.yhyx.ui.main.MainActivity
import com.dorromex.yhyx.ui.main.clipboard
import com.dorromex.yhyx.ui.main.copy
import com.dorromex.yhyx.ui.main.home
import com.dorromex.yhyx.util.URLSecurity
import com.dorromex.yhyx.widget.NativeTabButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf

/** Goods detail, favourite, coupon/buy, share, quick share. */
@RunWith(RobolectricTestRunner::class)
class CommodityDetailTest {
    private val host = AppHost()

    init {
        // A new process starts with no tap seen yet (the guard's time is static).
        URLSecurity::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun close() = host.close()

    private val tb01 = "316不锈钢保温杯 大容量 1号"

    /** The home page's first recommended goods: Taobao tb01 (a favourite of the demo user). */
    private fun openTaobaoGoods() = host.home().reveal("rv0").click("rv0[0]")

    /** Prices, coupon, shop, pictures, full-screen gallery, copy the title, back home. */
    @Test
    fun detailShowsTheGoods() {
        openTaobaoGoods()
        assertTrue(host.top is CommodityDetail2Activity)
        assertTrue(host.read("tv_title").endsWith(tb01))
        assertEquals("14.90", host.read("tv_price"))
        assertEquals("商品原价￥19.90", host.read("tv_price_original"))
        assertEquals("5", host.read("tv_coupon"))
        assertEquals("优品旗舰店", host.read("tv_shop_name"))
        assertEquals(3, host.count()) // header + two description pictures
        host.tap("banner[0]")
        assertTrue(host.top is CustomPicturePreviewActivity)
        assertEquals("1/2", host.text("tv_index"))
        host.back().tap("tv_title")
        assertEquals("复制成功", toast())
        assertTrue(host.clipboard().endsWith(tb01))
        host.click("ll_to_home")
        assertTrue(host.top is MainActivity)
        assertTrue((host.view("tab0") as NativeTabButton).selectedButton)
    }

    /** Goods without a coupon (found from copied text, logged out) show no coupon and the full price. */
    @Test
    fun goodsWithoutCouponShowNoCoupon() {
        host.launch().copy("天猫超市 纯棉T恤 2件装").click("tv_right").click("cl_search")
        assertTrue(host.read("tv_title").endsWith("天猫超市 纯棉T恤 2件装"))
        assertEquals("29.00", host.read("tv_price"))
        assertFalse(host.top.findViewById<android.view.View>(com.dorromex.yhyx.R.id.cl_coupon).isShown)
    }

    /** The favourite toggles off and on, and the server keeps it. */
    @Test
    fun favouriteTogglesAndIsKept() {
        openTaobaoGoods()
        assertEquals("取消收藏", host.read("tv_collection"))
        host.click("ll_collection")
        assertEquals("　收藏　", host.read("tv_collection"))
        host.back().reveal("rv0").click("rv0[0]")
        assertEquals("　收藏　", host.read("tv_collection"))
        host.click("ll_collection")
        assertEquals("取消收藏", host.read("tv_collection"))
        assertTrue(host.server.state().getJSONArray("goodsCollections").any { (it as Map<*, *>)["goods_id"] == "tb01" })
    }

    /** Taobao goods without the Taobao app open the coupon link in the browser. */
    @Test
    fun getCouponOpensTheLinkInTheBrowser() {
        openTaobaoGoods().reveal("tv_get")
        val link = host.externalIntent { host.view("tv_get").performClick() }
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("http://backend.example/standin/page?goods=tb01&invite_code=DEMO01", link.dataString)
    }

    /** Pinduoduo opens its link in the app's web page; JD without the JD app says so, once for a double tap. */
    @Test
    fun otherPlatformsBuyTheirWay() {
        host.launchLoggedIn().click("tab1").click("rv[0]")
        assertTrue(host.read("tv_title_pdd").contains("拼多多百亿补贴 抽纸"))
        host.click("ll_to_web")
        val page = host.top as WebViewActivity
        assertTrue(shadowOf(page.findViewById<android.webkit.WebView>(com.dorromex.yhyx.R.id.web_view)).lastLoadedUrl.contains("goods=pd"))
        host.back().back().click("tab4").copy("耳机").click("iv_setting").back()
        host.click("tv_jd").click("cl_search").click("rv[0]")
        assertTrue(host.read("tv_title").contains("京东自营 无线蓝牙耳机"))
        host.reveal("tv_get")
        val before = ShadowToast.shownToastCount()
        host.view("tv_get").performClick()
        host.view("tv_get").performClick()
        host.settle()
        assertEquals("未安装京东", toast())
        assertEquals(before + 1, ShadowToast.shownToastCount())
    }

    /**
     * The share screen builds the text with the link, copies it, saves the pictures, shares to
     * WeChat once it is installed (the text then links the share).
     */
    @Test
    fun shareBuildsTheTextAndSavesPictures() {
        openTaobaoGoods().click("ll_to_share")
        assertTrue(host.top is CommodityShareActivity)
        val text = host.text("tv")
        assertTrue(text, text.startsWith("【商品】$tb01") && text.contains("【下单链接】http://backend.example/standin/page?goods=tb01"))
        assertEquals("全选（0/2）", host.text("tv_check"))
        host.click("iv_check_all")
        assertEquals("全选（2/2）", host.text("tv_check"))
        host.click("tv_copy")
        assertEquals(text, host.clipboard())
        host.click("btn_share").click("ll0")
        assertEquals(listOf("opened"), host.wechat.requests)
        val share = host.server.state().getJSONArray("shares").getJSONObject(0)
        assertEquals(text, share.getString("share_links"))
        // the text rebuilt from the share's links keeps the 淘口令 and coupon, its link the share's id
        fun kept(t: String) = t.lines().filter { it.startsWith("【淘口令】") || it.startsWith("【优惠券信息】") }
        val shared = host.text("tv")
        assertEquals(kept(text), kept(shared))
        assertTrue(shared, kept(text).all { it.length > 6 } && shared.contains("share=" + share.getString("id")))
        host.click("ll2").waitFor { toast()?.startsWith("图片已保存至") == true }
    }

    /** Quick share (nothing in the app starts it: opened from its own intent) copies and needs QQ. */
    @Test
    fun quickShareCopiesAndNeedsTheApp() {
        host.launchLoggedIn().start(Intent(host.app, CommodityShareActivity2::class.java)
            .putExtra("type", 1).putExtra("id", "tb01").putExtra("title", tb01))
        assertEquals("创建分享", host.read("tv_title"))
        host.click("tv_share_qq")
        assertEquals("请先安装QQ", toast())
        assertTrue(host.top is CommodityShareActivity2)
    }
}

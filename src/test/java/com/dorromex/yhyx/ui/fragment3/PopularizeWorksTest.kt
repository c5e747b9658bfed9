/*
 * Checks making a promotion for one of the user's works and paying for it, reading the server's
 * state through host.server.state(). promote() fills the form in one chain: pick the first work,
 * confirm with tv_right, choose rb0, type the budget and submit. spreadOrder() returns the newest
 * order whose kind is "spread", so it reflects the payment made last.
 */
package com.dorromex.yhyx.ui.fragment3

import com.alibaba.fastjson.JSONObject
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment3.popularizeworks.PopularizeWorksActivity
import com.dorromex.yhyx.ui.fragment3.popularizeworks.popularizeworkspay.PopularizeWorksPayActivity
import com.dorromex.yhyx.ui.fragment3.popularizeworks.selectwork.SelectWorkActivity
import com.dorromex.yhyx.ui.fragment4.myarticle.MyArticleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Promoting one of my videos (我的作品 → 推广作品) and paying for it. */
@RunWith(RobolectricTestRunner::class)
class PopularizeWorksTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * Needs 我的作品 to be on top already, since its first click is ll_spread_article there. It
     * returns the host, so calls can continue the chain.
     */
    private fun promote(budget: String): AppHost =
        host.click("ll_spread_article").click("ll_select_work").click("rv[0]").click("tv_right")
            .click("rb0").type("et_price", budget).click("tv_submit")

    private fun spreadOrder(): JSONObject =
        host.server.state().getJSONArray("orders").map { it as JSONObject }.last { it.getString("kind") == "spread" }

    /** A work, per click, a budget: the promotion is made and waits for payment in 我的推广. */
    @Test
    fun promotesAWork() {
        host.toMyWorks().click("ll_spread_article")
        assertTrue(host.top is PopularizeWorksActivity)
        host.click("ll_select_work")
        assertTrue(host.top is SelectWorkActivity)
        host.click("rv[0]").click("tv_right")
        assertEquals("我的好物分享 1", host.text("tv_name"))
        host.click("rb0")
        // rb0 sets a per-click price of 0.10, while rb1 gives 1.00.
        assertEquals("0.10", host.text("tv_price_single"))
        host.type("et_price", "20").click("tv_submit")
        assertEquals("推广已创建，请完成支付", toast())
        assertTrue(host.top is PopularizeWorksPayActivity)
        // Two backs leave the pay screen and the promote form and land on 我的作品.
        host.back().back()
        assertTrue(host.top is MyArticleActivity)
        host.click("ll_my_spread")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("我的好物分享 1", "￥20.00", "待支付")))
    }

    /** The form refuses a missing work, a missing method and a budget under the minimum. */
    @Test
    fun refusesAnIncompletePromotion() {
        host.toMyWorks().click("ll_spread_article").click("tv_submit")
        assertEquals("请选择作品", toast())
        // With no work chosen, tv_right keeps the select screen open.
        host.click("ll_select_work").click("tv_right")
        assertTrue(host.top is SelectWorkActivity)
        host.click("rv[0]").click("tv_right").click("tv_submit")
        assertEquals("请选择推广方式", toast())
        host.click("rb1")
        assertEquals("1.00", host.text("tv_price_single"))
        // With rb1 chosen, a budget of 5 is under the 10.0 minimum and is refused.
        host.type("et_price", "5").click("tv_submit")
        assertEquals("推广预算10.0元起", toast())
        // "." counts as no budget at all.
        host.type("et_price", ".").click("tv_submit")
        assertEquals("请输入推广预算", toast())
        assertTrue(host.top is PopularizeWorksActivity)
        // The server still holds 12 spreads, so none of the refused submits created one.
        assertEquals(12, host.server.state().getJSONArray("spreads").size)
    }

    /** With no works, the list to choose from shows its empty view. */
    @Test
    fun showsNoWorksToChoose() {
        // This account has no works, so the work list is empty.
        host.launchLoggedIn("13800000006").click("ll_my_article").click("ll_spread_article").click("ll_select_work")
        assertTrue(host.texts().toString(), host.texts().contains("暂无数据"))
    }

    /**
     * The made promotion goes to the pay screen. WeChat and Alipay leave it unpaid; the
     * balance pays it and starts the promotion, and 我的推广 shows it running.
     */
    @Test
    fun paysForAPromotion() {
        host.toMyWorks()
        promote("20")
        assertTrue(host.top is PopularizeWorksPayActivity)
        // Submitting before choosing a payment method stays on the pay screen.
        host.click("btn_submit")
        assertTrue(host.top is PopularizeWorksPayActivity)
        // ll1 is the Alipay option. The test waits for its "not installed" toast, and the order
        // stays unpaid.
        host.click("ll1").click("btn_submit").waitFor("Alipay's answer") { ShadowToast.showedToast("未安装支付宝") }
        assertTrue(host.top is PopularizeWorksPayActivity)
        assertEquals(0, spreadOrder().getIntValue("paid"))
        // ll2 pays from the balance, which marks the order paid, leaves the first user's money at
        // 180.00 after the 20.00 budget, and sets the spread's status to 1.
        host.click("ll2").click("btn_submit")
        assertEquals("支付成功", toast())
        assertTrue(host.top is MyArticleActivity)
        assertEquals(1, spreadOrder().getIntValue("paid"))
        assertEquals("180.00", host.server.state().getJSONArray("users").getJSONObject(0).getString("money"))
        assertEquals(1, host.server.state().getJSONArray("spreads").map { it as JSONObject }.last().getIntValue("status"))
        host.click("ll_my_spread")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("我的好物分享 1", "￥20.00", "推广中")))
    }
}

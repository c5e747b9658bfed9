package com.dorromex.yhyx.ui.fragment3.shoppage

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopSteps.toMenu
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopSteps.toShopPage
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.OrderingFoodSystemActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.gooddetail.GoodDetailActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderofmedetail.OrderOfMeDetailActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderpay.OrderPayActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit.OrderSubmitActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.vipbe.VipBeActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.vipbepay.VipBePayActivity
import com.dorromex.yhyx.ui.fragment4.myorder.MyOrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A shop's page, ordering from its menu, paying, its VIP card, my food orders. */
@RunWith(RobolectricTestRunner::class)
class ShopOrderTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    private fun fans() = host.read("tv_fans_num").toInt()

    /** The menu with [n] of its first dish in the cart, on the order form. */
    private fun toOrderForm(mobile: String = "13800000000", n: Int = 1): AppHost {
        host.toMenu(mobile)
        repeat(n) { host.clickIn("rv_right[0]", "iv_plus") }
        return host.click("tv_jie_suan")
    }

    /** The shop page shows the shop; unfollowing and following again go to the server and back. */
    @Test
    fun visitsAShopAndTogglesFollow() {
        host.toShopPage()
        assertTrue(host.top is ShopPageActivity)
        assertTrue(host.texts().containsAll(listOf("张记小馆", "杭州市西湖区文三路 1 号", "地道家常菜，欢迎光临")))
        assertEquals(11, host.count())
        assertEquals("取消关注", host.text("btn_follow"))
        val fans = fans()
        host.click("btn_follow")
        assertEquals("取消关注成功", toast())
        assertEquals("+关注", host.text("btn_follow"))
        assertEquals(fans - 1, fans())
        host.click("btn_follow")
        assertEquals("关注成功", toast())
        assertEquals("取消关注", host.text("btn_follow"))
        assertEquals(fans, fans())
        host.scrollToEnd()
        assertEquals(12, host.count())
        (host.view("rv") as RecyclerView).scrollBy(0, -1_000_000) // back up to the shop's header
        host.offline { tap("btn_follow") }.scrollToEnd()
        assertEquals("a failed unfollow leaves the videos' paging as it was", 12, host.count())
    }

    /** + and − count dishes into the cart; the cart lists them and clears them; an empty cart can't check out. */
    @Test
    fun ordersFromTheMenuWithACart() {
        host.toMenu()
        assertTrue(host.texts().containsAll(listOf("招牌菜", "主食", "宫保鸡丁")))
        assertFalse(host.texts().contains("米饭"))
        host.click("rv_left[1]")
        assertTrue(host.texts().contains("米饭"))
        host.clickIn("rv_right[3]", "iv_plus").clickIn("rv_right[4]", "iv_plus").clickIn("rv_right[4]", "iv_plus")
        assertEquals("3", host.text("tv_count"))
        assertEquals("22.0", host.text("tv_money"))
        host.clickIn("rv_right[4]", "iv_minus")
        assertEquals("12.0", host.text("tv_money"))
        host.click("cl_cart_all")
        assertTrue(host.texts().containsAll(listOf("已选商品", "米饭", "葱油拌面")))
        assertEquals(2, host.texts().count { it == "葱油拌面" })
        host.click("tv_clear")
        assertEquals(1, host.texts().count { it == "葱油拌面" })
        assertEquals("0.0", host.text("tv_money"))
        host.back()
        assertEquals("0.0", host.text("tv_money"))
        host.click("tv_jie_suan")
        assertEquals("请选择商品", toast())
        assertTrue(host.top is OrderingFoodSystemActivity)
    }

    /** A dish found by search goes into the same cart and checks out; 商家 shows the shop's details. */
    @Test
    fun searchesDishesAndShowsTheShopTab() {
        host.toMenu().click("iv_search_goods").type("et_search_content", "面")
        assertTrue(host.texts().contains("葱油拌面"))
        assertFalse(host.texts().contains("宫保鸡丁"))
        host.clickIn("rv_right[0]", "iv_plus")
        assertEquals("10.0", host.text("tv_money"))
        host.click("tv_jie_suan")
        assertTrue(host.top is OrderSubmitActivity)
        assertTrue(host.texts().contains("葱油拌面"))
        host.back()
        assertEquals("10.0", host.text("tv_money"))
        host.click("text:商家").draw()
        assertEquals("营业时间：10:00-22:00", host.text("tv_time"))
        assertEquals("杭州市西湖区文三路 1 号", host.text("tv_address"))
    }

    /** A dish's page shows it; its mini-program share reaches WeChat, where it is cancelled; 立即下单 orders it alone. */
    @Test
    fun viewsADishSharesItAndOrdersIt() {
        host.toMenu().click("rv_right[0]")
        assertTrue(host.top is GoodDetailActivity)
        assertEquals("32.00", host.text("tv_discount_price"))
        assertEquals("￥38.00", host.text("tv_price"))
        host.reveal("tv_content")
        assertEquals("宫保鸡丁", host.text("tv_name"))
        assertEquals("花生香脆，微辣", host.text("tv_content"))
        host.click("iv_share").click("ll0")
        assertEquals("分享取消", toast())
        // a mini-program card whose page carries the user's, the shop's and the dish's ids
        assertEquals(listOf("share request: title \"示例商城——扫码点餐\", text \"宫保鸡丁\", mini-program YOUR_WX_MINI_PROGRAM_ID@app " +
            "path diancan/pages/dcSystem/dcSystem.html?user_id=1&shop_id=1&goods_id=101: cancelled"), host.wechat.requests)
        host.click("tv_submit")
        assertTrue(host.top is OrderSubmitActivity)
        assertEquals("32.0", host.text("tv_money"))
    }

    /** Table, people and remarks go with the order; paid from the balance it is done in 我的订单. */
    @Test
    fun submitsAFoodOrderAndPaysFromTheBalance() {
        toOrderForm(n = 2)
        assertEquals("64.0", host.text("tv_money"))
        assertEquals("¥12.0", host.read("tv_money_discount"))
        host.click("ll_remarks").click("rv[1]").reveal("rv2").click("rv2[0]").click("rv2[3]").tap("btn_submit")
        assertEquals("2人/不要辣,微微辣", host.text("tv_remarks"))
        host.type("et_table", "A3").click("ll1").click("tv_submit")
        assertTrue(host.top is OrderPayActivity)
        assertEquals("¥64.00", host.text("tv_money"))
        host.click("ll2").click("tv_submit")
        assertEquals("支付成功", toast())
        assertTrue(host.top is OrderingFoodSystemActivity)
        assertEquals("0.0", host.text("tv_money"))
        host.click("iv_order")
        assertEquals("64.00", host.textIn("rv[0]", "tv_money"))
        assertEquals("已完成", host.textIn("rv[0]", "tv_status"))
        val order = host.server.state().getJSONArray("orders").map { it as JSONObject }.last()
        assertEquals(listOf("A3", "2人", "不要辣,微微辣", "0"), listOf("table_no", "people_number", "remark", "is_pack").map { order.getString(it) })
        val me = host.server.state().getJSONArray("users").map { it as JSONObject }.first { it.getString("mobile") == "13800000000" }
        assertEquals("136.00", me.getString("money"))
    }

    /** No dining choice, no payment choice, WeChat (cancelled there) or Alipay (not on this phone) leave the order open. */
    @Test
    fun orderStaysUnpaidWithoutAPayment() {
        toOrderForm().click("ll_remarks").click("rv[1]").click("rv[1]").tap("btn_submit")
        assertEquals("", host.text("tv_remarks")) // the people chosen and then unchosen are not kept
        host.click("tv_submit")
        assertEquals("请选择就餐方式", toast())
        host.click("ll0").click("ll0").click("tv_submit")
        assertEquals("请选择就餐方式", toast())
        host.click("ll0").click("tv_submit")
        host.click("tv_submit")
        assertTrue(host.wechat.requests.single().startsWith("payment request"))
        host.click("ll1").click("tv_submit")
        host.waitFor("Alipay's answer") { ShadowToast.showedToast("未安装支付宝") }
        host.click("ll1").click("tv_submit")
        assertEquals("请选择支付方式", toast())
        assertTrue(host.top is OrderPayActivity)
        host.back().back().click("iv_order")
        assertEquals("进行中", host.textIn("rv[0]", "tv_status"))
    }

    /** A balance short of the total is refused, as is a card the user lacks. */
    @Test
    fun payingNeedsEnoughBalanceOrACard() {
        toOrderForm("13800000002").click("ll0").click("tv_submit").click("ll2").click("tv_submit")
        assertEquals("余额不足", toast())
        host.tap("ll3").click("tv_submit")
        assertEquals("您还没有该店的会员卡", toast())
        assertTrue(host.top is OrderPayActivity)
    }

    /** The shop's VIP card pays; 我的 → 会员卡 shows what is left on it. */
    @Test
    fun paysWithTheShopCard() {
        toOrderForm().click("ll0").click("tv_submit").tap("ll3").click("tv_submit")
        assertEquals("支付成功", toast())
        host.back().back().click("tab4").tap("ll_card")
        assertTrue(host.texts().toString(), host.texts().contains("余额¥118.00"))
    }

    /** Becoming 张记小馆's VIP: WeChat (cancelled there) leaves it, the balance pays and tops up the card. */
    @Test
    fun becomesAShopVipFromTheBalance() {
        host.toShopPage().click("btn_vip_be")
        assertTrue(host.top is VipBeActivity)
        assertTrue(host.texts().containsAll(listOf("张记小馆会员", "充￥100.00得￥120.00")))
        host.click("tv_submit").click("btn_submit")
        assertTrue(host.wechat.requests.single().startsWith("payment request"))
        assertTrue(host.top is VipBePayActivity)
        host.click("ll2").click("btn_submit")
        assertEquals("支付成功", toast())
        assertTrue(host.top is VipBeActivity)
        host.back().back().click("tab4").tap("ll_card")
        assertTrue(host.texts().toString(), host.texts().contains("余额¥270.00"))
    }

    /** 我的 → 到店 lists my food orders page by page; an order opens its detail. */
    @Test
    fun listsMyFoodOrdersAndOpensOne() {
        host.launchLoggedIn().tap("tv_shop")
        assertTrue(host.top is MyOrderActivity)
        assertEquals(10, host.count())
        assertEquals("共3件", host.textIn("rv[0]", "tv_num"))
        host.scrollToEnd()
        assertEquals(11, host.count())
        host.click("rv[0]")
        assertTrue(host.top is OrderOfMeDetailActivity)
        assertTrue(host.texts().containsAll(listOf("订单已完成", "宫保鸡丁", "×2", "66.00")))
    }

    /** With no food orders the list shows its empty view. */
    @Test
    fun noFoodOrdersShowTheEmptyView() {
        host.launchLoggedIn("13800000002").tap("tv_shop")
        assertTrue(host.texts().contains("暂无数据"))
    }
}

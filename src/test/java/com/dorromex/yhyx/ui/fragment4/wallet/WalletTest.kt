package com.dorromex.yhyx.ui.fragment4.wallet

import com.alibaba.fastjson.JSONObject
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment4.P2Steps.clickParent
import com.dorromex.yhyx.ui.fragment3.shoppage.vipbepay.VipBePayActivity
import com.dorromex.yhyx.ui.fragment4.bindalipay.BindAliPayActivity
import com.dorromex.yhyx.ui.fragment4.setting.SettingActivity
import com.dorromex.yhyx.ui.fragment4.wallet.bill.BillActivity
import com.dorromex.yhyx.ui.fragment4.wallet.billdetail.BillDetailActivity
import com.dorromex.yhyx.ui.fragment4.wallet.consumptionlog.ConsumptionLogActivity
import com.dorromex.yhyx.ui.fragment4.wallet.topup.TopUpActivity
import com.dorromex.yhyx.ui.fragment4.wallet.withdraw.WithdrawActivity
import android.widget.ProgressBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Wallet, top-up, withdraw, bills, payout accounts, shop cards, member level. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    private fun wallet() = host.launchLoggedIn().tap("tv_wallet")

    @Test
    fun walletShowsEachBalanceByTab() {
        wallet()
        assertEquals("¥88.50", host.text("tv_money"))
        host.click("text:补贴余额")
        assertEquals("补贴余额", host.text("tv_money_name"))
        assertEquals("¥20.00", host.text("tv_money"))
        host.click("text:消费余额")
        assertEquals("¥200.00", host.text("tv_money"))
        assertFalse(host.texts().contains("商户余额"))
    }

    /** A shop owner withdraws the merchant balance once a bank card is bound. */
    @Test
    fun shopOwnerWithdrawsMerchantBalanceToBoundCard() {
        host.launchLoggedIn("13800000004").tap("tv_wallet").click("text:商户余额")
        assertEquals("¥1000.00", host.text("tv_money"))
        host.click("btn_withdraw").type("et_money", "100").tap("btn_submit")
        assertEquals("请先绑定提现账户", toast())
        host.back().back().tap("iv_setting").click("ll_bank_bd")
        host.type("et_account", "6222000011113333").type("et_name", "张记").type("et_phone", "13800000004").type("et_bank", "工商银行").click("tv_submit")
        host.back().tap("tv_wallet").click("text:商户余额").click("btn_withdraw").type("et_money", "100").tap("btn_submit")
        assertEquals("提现申请已提交", toast())
        assertEquals("¥900.00", host.text("tv_money"))
        assertEquals("900.00", host.server.state().getJSONArray("users").map { it as JSONObject }.first { it.getString("id") == "4" }.getString("amount"))
    }

    @Test
    fun topUpByWechatOrAlipayStaysUnpaid() {
        wallet().click("btn_topup")
        assertTrue(host.top is TopUpActivity)
        host.type("et_money", "50").click("btn_submit")
        assertTrue(host.wechat.requests.single().startsWith("payment request"))
        host.click("ll_ali").click("btn_submit")
        host.waitFor("Alipay's answer") { ShadowToast.showedToast("未安装支付宝") }
        val recharges = host.server.state().getJSONArray("orders").filter { (it as Map<*, *>)["kind"] == "recharge" }
        assertEquals(2, recharges.size)
        assertTrue(recharges.all { (it as Map<*, *>)["paid"] == 0 })
        host.back().click("text:消费余额")
        assertEquals("¥200.00", host.text("tv_money"))
    }

    @Test
    fun topUpRefusesEmptyAmountAndNoMethod() {
        wallet().click("btn_topup").click("btn_submit")
        assertEquals("请输入充值金额", toast())
        host.type("et_money", "10").click("ll_wx").click("btn_submit")
        assertEquals("请选择支付方式", toast())
        assertTrue(host.server.state().getJSONArray("orders").none { (it as Map<*, *>)["kind"] == "recharge" })
    }

    @Test
    fun withdrawLowersBalanceAndShowsInBills() {
        wallet().click("btn_withdraw")
        assertTrue(host.top is WithdrawActivity)
        host.click("ll_ali").type("et_money", "10").tap("btn_submit")
        assertEquals("提现申请已提交", toast())
        assertTrue(host.top is WalletActivity)
        assertEquals("¥78.50", host.text("tv_money"))
        host.click("tv_right").click("rv[0]")
        assertTrue(host.top is BillDetailActivity)
        assertEquals("提现到支付宝(13800000000)", host.text("tv_deal_type"))
        assertEquals("10.00", host.text("tv_money"))
        assertEquals("-", host.text("tv_type"))
    }

    @Test
    fun withdrawRefusesEmptyAmountUnboundAccountAndOverBalance() {
        wallet().click("btn_withdraw").tap("btn_submit")
        assertEquals("请输入提现金额", toast())
        host.type("et_money", "10").tap("btn_submit") // WeChat is chosen first but not bound
        assertEquals("请先绑定提现账户", toast())
        host.tap("ll_ali").reveal("et_money").type("et_money", "88.51").tap("btn_submit")
        assertEquals("余额不足", toast())
        host.tap("ll_ali").tap("btn_submit") // tapping the chosen account again clears the choice
        assertEquals("请选择提现账户", toast())
        assertTrue(host.top is WithdrawActivity)
        host.back()
        assertEquals("¥88.50", host.text("tv_money"))
    }

    @Test
    fun billsPageOnAndOpenDetail() {
        wallet().click("tv_right")
        assertTrue(host.top is BillActivity)
        assertEquals(10, host.count())
        host.scrollToEnd()
        assertEquals(14, host.count())
        host.offline { refresh() }.scrollToEnd()
        assertEquals("a failed refresh keeps the pages shown, and paging goes on after them", 14, host.count())
        host.click("rv[1]")
        assertEquals("余额充值(微信)", host.text("tv_deal_type"))
        assertEquals("+", host.text("tv_type"))
        assertEquals("RC20240506", host.text("tv_order_sn"))
    }

    @Test
    fun bindWechatThenWithdrawToItAndChangeAlipay() {
        host.launchLoggedIn().click("iv_setting")
        assertEquals("未绑定", host.text("tv_wechat"))
        host.click("ll_wechat_bd")
        assertEquals("绑定微信", host.text("tv_title"))
        host.type("et_account", "wx_demo").click("tv_submit")
        assertEquals("请输入真实姓名", toast())
        host.type("et_name", "张三").type("et_phone", "13800000000").click("tv_submit")
        assertTrue(host.top is SettingActivity)
        assertEquals("wx_demo", host.text("tv_wechat"))
        host.click("ll_alipay_bd")
        assertEquals("修改支付宝", host.text("tv_title"))
        assertEquals("13800000000", host.text("et_account"))
        host.type("et_account", "demo@alipay.example").click("tv_submit")
        assertTrue(host.top is SettingActivity)
        val banks = host.server.state().getJSONArray("banks").map { (it as Map<*, *>)["bank_num"] }
        assertEquals(listOf("demo@alipay.example", "wx_demo"), banks)
        host.back().tap("tv_wallet").click("btn_withdraw").type("et_money", "8.50").tap("btn_submit")
        assertEquals("¥80.00", host.text("tv_money"))
    }

    @Test
    fun bankCardNeedsBankName() {
        host.launchLoggedIn().click("iv_setting").click("ll_bank_bd")
        assertEquals("绑定银行卡", host.text("tv_title"))
        host.type("et_account", "6222000011112222").type("et_name", "张三").type("et_phone", "13800000000").click("tv_submit")
        assertEquals("请输入所在行", toast())
        assertTrue(host.top is BindAliPayActivity)
        host.type("et_bank", "工商银行").click("tv_submit")
        assertEquals("已绑定", host.text("tv_bank"))
    }

    @Test
    fun cardsShowPagedLogRightsAndRecharge() {
        host.launchLoggedIn().tap("ll_card")
        assertEquals(4, host.count()) // header, two cards, footer
        assertTrue(host.texts().containsAll(listOf("张记小馆", "李家面馆", "余额¥150.00", "余额¥30.00")))
        host.clickParent("tv_expand")
        assertEquals("收缩全部会员卡", host.scrollToEnd().text("tv_expand"))
        host.clickParent("tv_expand")
        assertEquals("展开全部会员卡", host.text("tv_expand"))
        host.click("tv_log")
        assertTrue(host.top is ConsumptionLogActivity)
        assertEquals(10, host.count())
        assertTrue(host.texts().containsAll(listOf("+¥120.00", "-¥110.00")))
        host.scrollToEnd()
        assertEquals(12, host.count())
        host.back().click("tv_quan_yi2")
        assertTrue(host.top is WebViewActivity)
        assertEquals("权益说明", host.text("tv_title"))
        host.back().click("tv_recharge")
        assertTrue(host.top is VipBePayActivity)
    }

    @Test
    fun memberLevelShowsUpgradeProgress() {
        host.launchLoggedIn().tap("tv_vip_upgrade")
        assertEquals("演示用户", host.text("tv_name"))
        assertEquals(listOf("12", "10", "11", "30"), listOf("tv0", "tv01", "tv1", "tv11").map { host.text(it) })
        assertTrue(host.view("cl_is_leader").isShown)
        val pb = host.view("pb") as ProgressBar
        assertEquals(30 to 12, pb.max to pb.progress)
    }

    @Test
    fun leaderSeesBothUpgradeBars() {
        host.launchLoggedIn("13800000006").tap("tv_vip_upgrade")
        assertTrue(host.view("cl_is_leader2").isShown)
        assertTrue(runCatching { host.view("cl_is_leader") }.isFailure)
        assertEquals(1 to 12, (host.reveal("pb1").view("pb0") as ProgressBar).progress to (host.view("pb1") as ProgressBar).progress)
    }
}

/*
 * Checks tab 1's hot-sale lists for a logged-in user. The default list pages from 10 to 12 items
 * and opens its goods, and ll_r0 switches to another list whose first item opens too. assertDetail
 * checks that the detail screen is on top and what type and id extras started it.
 */
package com.dorromex.yhyx.ui.fragment1

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hot-selling lists of tab 1. */
@RunWith(RobolectricTestRunner::class)
class HotSellTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    private fun size(list: String) = ((host.view(list) as RecyclerView).adapter as BaseQuickAdapter<*, *>).data.size

    private fun assertDetail(type: Int, id: String) {
        assertTrue(host.top is CommodityDetail2Activity)
        // getIntExtra falls back to 0, so a missing type extra fails the check instead of passing
        // unnoticed.
        assertEquals(type, host.top.intent.getIntExtra("type", 0))
        assertEquals(id, host.top.intent.getStringExtra("id"))
    }

    @Test
    fun pinduoduoHotListPagesAndOpensGoods() {
        host.launchLoggedIn().click("tab1")
        assertTrue(host.texts().any { it.contains("拼多多百亿补贴 抽纸 10包") })
        assertEquals(10, size("rv"))
        host.scrollToEnd("rv")
        assertEquals(12, size("rv"))
        // rv[11] is the twelfth item and exists only after page two loads, so this also shows that
        // paged items open their goods.
        host.click("rv[11]")
        assertDetail(3, "pd12")
    }

    @Test
    fun taobaoHotListOpensGoods() {
        host.launchLoggedIn().click("tab1").click("ll_r0").draw()
        assertTrue(host.texts().any { it.contains("316不锈钢保温杯 大容量 1号") })
        host.click("rv[0]")
        assertDetail(1, "tb01")
    }
}

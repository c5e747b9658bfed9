/*
 * Checks the follow tab (tab3) for a logged-in user. The followed-user list pages from 10 to 12,
 * filters by keyword and opens a user page. A user followed from the fans list in tab4 then heads
 * that list. The followed-shops tab, reached through the imported tab extension, filters and opens
 * shop pages. A keyword that matches nothing shows the empty text.
 */
package com.dorromex.yhyx.ui.fragment2

import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopPageActivity
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.dorromex.yhyx.ui.fragment4.P2Steps.tab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The follow tab, users and shops I follow, with search. */
@RunWith(RobolectricTestRunner::class)
class FollowTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun followedUsersPageSearchAndOpen() {
        host.launchLoggedIn().click("tab3")
        assertEquals(10, host.count())
        host.scrollToEnd()
        assertEquals(12, host.count())
        // The keyword narrows the list to a single match.
        host.type("et_search_content", "阿杰").click("tv_search")
        assertEquals(1, host.count())
        host.click("rv[0]")
        assertTrue(host.top is UserPageActivity)
        assertEquals("阿杰测评", host.text("tv_name"))
        host.back().type("et_search_content", "无此人").click("tv_search")
        assertTrue(host.texts().contains("暂无数据"))
    }

    @Test
    fun followingAFanShowsInTheList() {
        host.launchLoggedIn().click("tab3")
        assertFalse(host.texts().contains("团长王姐"))
        // Opens the second fan from ll_my_fans in tab4. That user is not followed, so the button
        // reads +关注.
        host.click("tab4").tap("ll_my_fans").click("rv[1]")
        assertEquals("+关注", host.text("btn_follow"))
        host.click("btn_follow")
        assertEquals("取消关注", host.text("btn_follow"))
        // Two backs leave the user page and the fans list before returning to tab3.
        host.back().back().click("tab3")
        // The user followed last is at rv[0], though it was absent from the list before.
        assertEquals("团长王姐", host.textIn("rv[0]", "tv_item_person_name"))
    }

    @Test
    fun followedShopsSearchAndOpen() {
        host.launchLoggedIn().click("tab3").tab("关注的店铺")
        // Only two shops are followed, so this list has no second page.
        assertEquals(2, host.count())
        assertTrue(host.texts().containsAll(listOf("张记小馆", "李家面馆")))
        host.type("et_search_content", "李家").click("tv_search")
        assertEquals(1, host.count())
        host.click("rv[0]")
        assertTrue(host.top is ShopPageActivity)
        assertTrue(host.texts().contains("李家面馆"))
        host.back().type("et_search_content", "无此店").click("tv_search")
        assertTrue(host.texts().contains("暂无数据"))
    }
}

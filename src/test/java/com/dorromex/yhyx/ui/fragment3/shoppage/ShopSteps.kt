package com.dorromex.yhyx.ui.fragment3.shoppage

import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.pickerFolder

/** Steps the neighbourhood, shop and food-order tests share; they only walk the app's own screens. */
object ShopSteps {
    /** From the start, logged in, on 推荐 → 附近 with its shop videos loaded. */
    fun AppHost.toNearby(mobile: String = "13800000000"): AppHost =
        launchLoggedIn(mobile).click("tab2").click("ll1").draw().waitFor("nearby videos") { count() > 0 }

    /** From the nearby list, the page of 张记小馆 (its first video's shop name). */
    fun AppHost.toShopPage(mobile: String = "13800000000"): AppHost = toNearby(mobile).clickIn("rv[0]", "tv_name")

    /** The shop's menu (点菜 tab of the ordering screen). */
    fun AppHost.toMenu(mobile: String = "13800000000"): AppHost = toShopPage(mobile).click("btn_order")

    /** Taps cl_video and picks a short clip in the picture picker. */
    fun AppHost.pickVideo(): AppHost {
        pickerFolder("dish.mp4")
        return click("cl_video").pick("dish.mp4")
    }
}

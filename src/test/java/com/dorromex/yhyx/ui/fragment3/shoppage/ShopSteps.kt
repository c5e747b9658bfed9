package com.dorromex.yhyx.ui.fragment3.shoppage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.yhyx.AppHost
import org.robolectric.shadows.ShadowToast

/** Steps the neighbourhood, shop and food-order tests share; they only walk the app's own screens. */
object ShopSteps {
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Settles until [done] holds (the location client and uploads answer on their own threads). */
    fun AppHost.waitFor(what: String, done: () -> Boolean): AppHost = apply {
        val deadline = System.nanoTime() + 60_000_000_000L
        while (!done() && System.nanoTime() < deadline) { settle(250); Thread.sleep(50) }
        check(done()) { "timed out waiting for $what on ${top.javaClass.simpleName}: ${texts()}" }
    }

    fun AppHost.count(list: String = "rv"): Int = (view(list) as RecyclerView).adapter!!.itemCount

    /** Scrolls the list on screen to its end, which loads the next page. */
    fun AppHost.scrollToEnd(list: String = "rv"): AppHost = apply {
        (view(list) as RecyclerView).scrollBy(0, 100_000)
        settle()
    }

    /** Taps a video of the list; on mobile data the player asks first, and this agrees. */
    fun AppHost.openVideo(item: String = "rv[0]"): AppHost = apply {
        click(item)
        if (dialog != null) click("text:继续播放")
    }

    /** From the start, logged in, on 推荐 → 附近 with its shop videos loaded. */
    fun AppHost.toNearby(mobile: String = "13800000000"): AppHost =
        launchLoggedIn(mobile).click("tab2").click("ll1").draw().waitFor("nearby videos") { count() > 0 }

    /** From the nearby list, the page of 张记小馆 (its first video's shop name). */
    fun AppHost.toShopPage(mobile: String = "13800000000"): AppHost = toNearby(mobile).clickIn("rv[0]", "tv_name")

    /** The shop's menu (点菜 tab of the ordering screen). */
    fun AppHost.toMenu(mobile: String = "13800000000"): AppHost = toShopPage(mobile).click("btn_order")

    private fun AppHost.viewIn(item: String, id: String): View =
        view(item).findViewById(app.resources.getIdentifier(id, "id", app.packageName)) ?: error("no $id in $item")

    fun AppHost.clickIn(item: String, id: String): AppHost = apply { viewIn(item, id).performClick(); settle() }

    fun AppHost.textIn(item: String, id: String): String = (viewIn(item, id) as TextView).text.toString()

    /** Scrolls the view with that id name on the page in sight (not one on a page beside it) into view. */
    fun AppHost.revealHere(name: String): AppHost = apply {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        val width = top.window.decorView.width
        val v = all(dialog?.window?.decorView ?: top.window.decorView).first {
            it.id == id && it.isShown && IntArray(2).also { p -> it.getLocationOnScreen(p) }[0] in 0 until width
        }
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        settle(100)
    }

    /** Taps cl_video and picks a short clip in the picture picker. */
    fun AppHost.pickVideo(): AppHost {
        val dir = java.nio.file.Files.createTempDirectory("clips").toFile()
        java.io.File(dir, "dish.mp4").writeBytes(ByteArray(2048) { it.toByte() })
        System.setProperty("picture.dir", dir.path)
        click("cl_video")
        all(top.window.decorView).filterIsInstance<android.widget.GridView>().first().performItemClick(null, 0, 0)
        settle(100)
        return click("text:" + texts().first { it.startsWith("完成") })
    }

    private fun all(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i)))
    }
}

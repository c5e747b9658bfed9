package com.dorromex.yhyx.ui.fragment4

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.yhyx.AppHost
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.robolectric.shadows.ShadowToast

/** Steps the wallet, lists and follows tests share. */
object P2Steps {
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Scrolls the screen on top, as a finger would, until the view with that id name is in sight. */
    fun AppHost.scrollTo(name: String): AppHost = apply {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        val v = all(top.window.decorView).first { it.id == id && it.isShown }
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        settle(100)
    }

    /** Taps a view after scrolling it into sight. */
    fun AppHost.tap(name: String): AppHost = scrollTo(name).click(name)

    /** Scrolls the list on screen to its end, which loads the next page. */
    fun AppHost.scrollToEnd(list: String = "rv"): AppHost = apply {
        (view(list) as RecyclerView).scrollBy(0, 100_000)
        settle()
    }

    /** Pulls the list on screen down to refresh it. */
    fun AppHost.refresh(): AppHost = apply {
        (view("srl") as SmartRefreshLayout).autoRefresh()
        settle()
    }

    /** Taps view [id] inside item [item] (e.g. "rv[1]") of a list on screen. */
    fun AppHost.clickIn(item: String, id: String): AppHost = apply {
        view(item).findViewById<View>(app.resources.getIdentifier(id, "id", app.packageName)).performClick()
        settle()
    }

    /** The text of view [id] inside item [item] of a list on screen. */
    fun AppHost.textIn(item: String, id: String): String =
        view(item).findViewById<TextView>(app.resources.getIdentifier(id, "id", app.packageName)).text.toString()

    /** Taps the view that holds the view with that id name (a list footer taken as a whole). */
    fun AppHost.clickParent(name: String): AppHost = apply {
        (view(name).parent as View).performClick()
        settle()
    }

    /** Taps a tab label and lets the pager turn to its page. */
    fun AppHost.tab(label: String): AppHost = click("text:$label").draw()

    /** The number of items of the list on screen (headers and footers included). */
    fun AppHost.count(list: String = "rv"): Int = (view(list) as RecyclerView).adapter!!.itemCount

    private fun all(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i)))
    }
}

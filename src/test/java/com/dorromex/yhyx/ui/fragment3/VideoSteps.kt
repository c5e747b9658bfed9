package com.dorromex.yhyx.ui.fragment3

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.yhyx.AppHost

/** Steps the video tests share: they only walk the app's own screens. */

/** From the start, logged in, on the 推荐 tab (its first category's video list). */
internal fun AppHost.toVideos(): AppHost = launchLoggedIn().click("tab2")

/** From the start, logged in, on 我的作品 (Me tab); its list has the header at item 0. */
internal fun AppHost.toMyWorks(): AppHost = launchLoggedIn().click("ll_my_article")

/**
 * The view at [path], e.g. "rv[1]/rv_child[0]/tv_content": each step is an id inside the view
 * before it, and [n] picks item n of that list.
 */
private fun AppHost.at(path: String): View {
    val steps = path.split("/")
    var v = view(steps[0])
    for (step in steps.drop(1)) {
        val found = v.findViewById<View>(idOf(step.substringBefore('['))) ?: error("no $step in $path")
        v = if ('[' !in step) found else {
            val n = step.substringAfter('[').removeSuffix("]").toInt()
            (found as RecyclerView).findViewHolderForAdapterPosition(n)?.itemView ?: error("no item $n in $path")
        }
    }
    return v
}

/** The text at [path] (see [at]). */
internal fun AppHost.textAt(path: String): String = (at(path) as TextView).text.toString()

/** Taps the view at [path] (see [at]) after scrolling it into view. */
internal fun AppHost.tapAt(path: String): AppHost = apply { at(path).also { reveal(it) }.performClick(); settle() }

/** Types into field [id] after scrolling it into view. */
internal fun AppHost.fill(id: String, text: String): AppHost = reveal(id).type(id, text)

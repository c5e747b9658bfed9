package com.dorromex.yhyx.ui.fragment3

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.yhyx.AppHost
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO

/** Steps the video tests share: they only walk the app's own screens. */

/** From the start, logged in, on the 推荐 tab (its first category's video list). */
internal fun AppHost.toVideos(): AppHost = launchLoggedIn().click("tab2")

/** From the start, logged in, on 我的作品 (Me tab); its list has the header at item 0. */
internal fun AppHost.toMyWorks(): AppHost = launchLoggedIn().click("ll_my_article")

/** Taps a video of the list on screen; on mobile data the player asks first, and this agrees. */
internal fun AppHost.openVideo(item: String = "rv[0]"): AppHost {
    click(item)
    if (dialog != null && texts().contains("当前不是WiFi网络，播放将消耗流量，是否继续？")) click("text:继续播放")
    return this
}

/** Pulls the list on screen down to refresh it. */
internal fun AppHost.refresh(): AppHost = apply {
    (view("srl") as SmartRefreshLayout).autoRefresh()
    settle()
}

private fun AppHost.idOf(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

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
internal fun AppHost.tapAt(path: String): AppHost = apply { at(path).also { revealView(it) }.performClick(); settle() }

private fun AppHost.revealView(v: View) {
    v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
    settle(100)
}

/** Taps view [id] after scrolling it into view (the first one shown, the dialog's first). */
internal fun AppHost.tap(id: String): AppHost = reveal(id).click(id)

/** The text of view [id] after scrolling it into view. */
internal fun AppHost.see(id: String): String = reveal(id).text(id)

/** Types into field [id] after scrolling it into view. */
internal fun AppHost.fill(id: String, text: String): AppHost = reveal(id).type(id, text)

internal fun AppHost.count(list: String = "rv"): Int = (view(list) as RecyclerView).adapter!!.itemCount

internal fun AppHost.imageRes(id: String): Int = shadowOf((view(id) as ImageView).drawable).createdFromResId

internal fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

/** Settles until [done] holds (uploads and the location client answer on their own threads). */
internal fun AppHost.settleUntil(done: () -> Boolean): AppHost = apply {
    val deadline = System.nanoTime() + 30_000_000_000L
    while (!done() && System.nanoTime() < deadline) { settle(200); Thread.sleep(50) }
    check(done()) { "still waiting on ${top.javaClass.simpleName}: ${texts()}" }
}

/** A folder the picture picker lists (system property picture.dir), with a short clip and a cover. */
internal fun mediaFolder(): File {
    val dir = Files.createTempDirectory("picked").toFile()
    File(dir, "clip.mp4").writeBytes(ByteArray(2048) { it.toByte() })
    ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", File(dir, "cover.png"))
    System.setProperty("picture.dir", dir.path)
    return dir
}

/** In the picture picker on top: taps the file with that name, then 完成. */
internal fun AppHost.pick(name: String): AppHost {
    val root = top.window.decorView
    val grid = root.tree().filterIsInstance<AdapterView<*>>().first()
    val i = (0 until grid.adapter.count).first { grid.adapter.getView(it, null, grid).contentDescription == name }
    grid.performItemClick(grid.getChildAt(i - grid.firstVisiblePosition), i, grid.adapter.getItemId(i))
    settle(100)
    root.tree().filterIsInstance<TextView>().first { it.text.startsWith("完成") }.performClick()
    settle()
    return this
}

private fun View.tree(): Sequence<View> = sequence {
    yield(this@tree)
    if (this@tree is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).tree())
}

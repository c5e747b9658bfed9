package com.dorromex.yhyx.ui.main

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dorromex.yhyx.AppHost
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** Steps the main-screen, goods-detail and home-activity tests share. */

internal fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

internal fun AppHost.clipboard(): String =
    (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString() ?: ""

/** Puts text on the clipboard, as copying it in another app would. */
internal fun AppHost.copy(text: String) = apply {
    (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(android.content.ClipData.newPlainText("", text))
}

private fun View.tree(): Sequence<View> = sequence {
    yield(this@tree)
    if (this@tree is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).tree())
}

private fun AppHost.idOf(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

/** Scrolls the screen on top until the view with that id name is on screen (as a user swipes). */
internal fun AppHost.reveal(name: String) = apply {
    repeat(3) {
        val v = listOfNotNull(dialog?.window?.decorView, top.window.decorView).flatMap { it.tree() }.first { it.id == idOf(name) && it.isShown }
        if (v.getGlobalVisibleRect(Rect())) return@apply
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        settle(100)
    }
}

/**
 * Lets running scroll animations (a pager turning to a tapped tab) reach their end: under
 * Robolectric nothing is drawn, so nothing calls computeScroll as a frame would.
 */
internal fun AppHost.frame() = apply {
    repeat(2) { listOfNotNull(dialog?.window?.decorView, top.window.decorView).forEach { r -> r.tree().forEach { it.computeScroll() } } }
    settle(100)
}

/** Swipes the image banner [name] to page [n] and taps it. */
internal fun AppHost.tapBanner(name: String, n: Int) = apply {
    reveal(name).frame()
    val pager = (view(name) as ViewGroup).getChildAt(0) as ViewPager
    pager.setCurrentItem(n, false)
    settle(100)
    (0 until pager.childCount).map { pager.getChildAt(it) }.minByOrNull { Math.abs(it.left - pager.scrollX) }!!.performClick()
    settle()
}

/** The view [id] inside item [item] (e.g. "rv[1]") of a list on screen. */
internal fun AppHost.viewIn(item: String, id: String): View = view(item).findViewById(idOf(id)) ?: error("no $id in $item")

internal fun AppHost.textIn(item: String, id: String): String = (viewIn(item, id) as TextView).text.toString()

internal fun AppHost.clickIn(item: String, id: String) = apply { viewIn(item, id).performClick(); settle() }

internal fun AppHost.count(list: String = "rv"): Int = (view(list) as RecyclerView).adapter!!.itemCount

/** Scrolls the list on screen to its end, which loads the next page. */
internal fun AppHost.scrollToEnd(list: String = "rv") = apply { (view(list) as RecyclerView).scrollBy(0, 100_000); settle() }

/** Pulls the list on screen down to refresh it. */
internal fun AppHost.refresh() = apply { (view("srl") as SmartRefreshLayout).autoRefresh(); settle() }

internal fun AppHost.settleUntil(done: () -> Boolean) = apply {
    repeat(50) { if (done()) return@apply; settle(200) }
    check(done()) { "still waiting on ${top.javaClass.simpleName}: ${texts()}" }
}

/** From the start, logged in, on the home tab. */
internal fun AppHost.home() = launchLoggedIn().click("tab0")

/** A phone with a web browser: links of other apps' kind (ACTION_VIEW http) resolve. */
internal fun AppHost.installBrowser() = apply {
    val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
    val pm = shadowOf(app.packageManager)
    pm.addActivityIfNotPresent(browser)
    pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
}

/** Acts without following started activities and returns the first intent for another app. */
internal fun AppHost.externalIntent(act: () -> Unit): Intent? {
    act()
    repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        shadowOf(app).peekNextStartedActivity()?.let {
            if (it.component?.packageName != app.packageName) {
                shadowOf(app).nextStartedActivityForResult // the host follows this record: the other app is not here
                return shadowOf(app).nextStartedActivity
            }
        }
        Thread.sleep(5)
    }
    return null
}

/** A folder with one small picture that the picture picker lists. */
internal fun picture(): File {
    val dir = Files.createTempDirectory("pics").toFile()
    val bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
    File(dir, "shot.png").outputStream().use { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    System.setProperty("picture.dir", dir.path)
    return dir
}

/** In the picture picker on top: taps the first picture, then 完成. */
internal fun AppHost.pickFirst() = apply {
    val grid = top.window.decorView.tree().filterIsInstance<GridView>().first()
    grid.performItemClick(grid.getChildAt(0), 0, 0)
    settle(100)
    top.window.decorView.tree().filterIsInstance<TextView>().first { it.text.startsWith("完成") }.performClick()
    settle()
}

/**
 * A bare screen that shows one fragment of the app, for pages nothing in the app hosts (the
 * fragment class name comes in the extra "fragment").
 */
class FragmentScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.dorromex.yhyx.R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val box = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(box)
        val f = Class.forName(intent.getStringExtra("fragment")!!).newInstance() as Fragment
        supportFragmentManager.beginTransaction().add(box.id, f).commitNow()
    }
}

/** Shows the fragment [cls] on a bare screen of its own. */
internal fun AppHost.showFragment(cls: Class<out Fragment>) = apply {
    val screen = ComponentName(app, FragmentScreen::class.java)
    shadowOf(app.packageManager).addActivityIfNotPresent(screen)
    start(Intent().setComponent(screen).putExtra("fragment", cls.name))
}

/** Taps the tab [label] of the tab strip [strip] on screen. */
internal fun AppHost.tapTab(strip: String, label: String) = apply {
    view(strip).tree().filterIsInstance<TextView>().first { it.text.toString() == label }.performClick()
    settle()
    frame()
}

/** The text of view [name], scrolled on screen first. */
internal fun AppHost.read(name: String): String = reveal(name).text(name)

/** Taps the text [label] as a finger does: the tap lands on its nearest clickable view. */
internal fun AppHost.tap(label: String) = apply {
    var v: View = view("text:$label")
    while (!v.isClickable && v.parent is View) v = v.parent as View
    v.performClick()
    settle()
}

/** What is on screen, for failure messages. */
internal fun AppHost.see(): String = "${top.javaClass.simpleName} dialog=${dialog?.javaClass?.simpleName} toast=${toast()} ${texts()}"

/** Installs another app with a launcher screen (e.g. "com.tencent.mm"), as on a phone that has it. */
internal fun AppHost.installApp(pkg: String) = apply {
    val launcher = ComponentName(pkg, "$pkg.Launcher")
    val pm = shadowOf(app.packageManager)
    pm.addActivityIfNotPresent(launcher)
    pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}

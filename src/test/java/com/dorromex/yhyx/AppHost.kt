package com.dorromex.yhyx

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.OkGo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.StandIn
import java.io.Closeable
import java.io.File
import java.time.Duration

/**
 * The host that Robolectric stands in for: starts the backend stand-in, boots the app, starts
 * activities as Android would (the started ones on top, finished ones popped, results handed back,
 * singleTask brought to front) and lets a test or the start command act on the screen on top
 * (a shown dialog first) by view-id name: `click id`, `click id[n]` (n-th item of a list),
 * `click text:Label`, `type id text`, `back`, `wait seconds`.
 */
class AppHost : Closeable {
    val server: StandIn = StandIn.startForApp()
    val app = RuntimeEnvironment.getApplication()
    private class Entry(val controller: ActivityController<out Activity>, val requestIntent: Intent?)
    private val stack = ArrayList<Entry>()

    val top: Activity get() = stack.last().controller.get()

    /** False once the app's last activity has finished. */
    val running: Boolean get() = stack.isNotEmpty()

    init {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*(info.requestedPermissions ?: emptyArray()))
    }

    /** Starts the manifest's LAUNCHER activity. */
    fun launch(): AppHost {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no LAUNCHER activity")
        push(intent, null)
        settle(2000)
        return this
    }

    /**
     * From the start: agrees to the first-run dialog, opens the Me tab, which asks to log in, and
     * logs in with mobile and password (the stand-in's demo account by default); ends on the Me tab.
     */
    fun launchLoggedIn(mobile: String = "13800000000", password: String = "123456"): AppHost {
        launch().click("tv_right").click("tab4")
        type("et_mobile", mobile).type("et_pwd", password).click("cb").click("tv_login")
        check(top.javaClass.simpleName == "MainActivity") { "login failed: " + texts() }
        return click("tab4")
    }

    /** Starts an activity of the app from its intent, as the system would. */
    fun start(intent: Intent): AppHost {
        push(intent, null)
        settle()
        return this
    }

    @Suppress("UNCHECKED_CAST")
    private fun push(intent: Intent, requestIntent: Intent?) {
        val name = intent.component?.className ?: error("implicit intent: $intent")
        val cls = Class.forName(name) as Class<out Activity>
        val single = app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        val existing = stack.indexOfLast { it.controller.get().javaClass == cls }
        if (existing >= 0 && (single || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)) {
            while (stack.size > existing + 1) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
            stack.last().controller.newIntent(intent).restart().resume()
            return
        }
        if (stack.isNotEmpty()) stack.last().controller.pause().stop()
        stack.add(Entry(Robolectric.buildActivity(cls, intent).setup(), requestIntent))
    }

    /**
     * Runs the main looper for at least [millis] of app time and until the app's requests have
     * been answered (at most 10 s of real time), following the activities it starts and ends.
     */
    fun settle(millis: Long = 1000) {
        val deadline = System.nanoTime() + 10_000_000_000L
        var appTime = 0L
        var quiet = 0
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            appTime += 50
            follow()
            val dispatcher = OkGo.getInstance().okHttpClient.dispatcher()
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
                quiet = 0
                Thread.sleep(5)
            } else if (appTime >= millis && ++quiet >= 3) return
        }
    }

    private fun follow() {
        while (true) {
            val next = nextStarted()
            if (next != null) {
                // another app's screen (browser, dialer, WeChat): not on this machine
                if (next.intent.component?.packageName != app.packageName) continue
                push(next.intent, if (next.requestCode >= 0) next.intent else null)
                continue
            }
            if (stack.isEmpty() || !top.isFinishing) return
            val done = stack.removeAt(stack.size - 1)
            val result = shadowOf(done.controller.get())
            done.controller.pause().stop().destroy()
            if (stack.isEmpty()) return
            val below = stack.last()
            if (done.requestIntent != null) {
                shadowOf(below.controller.get()).receiveResult(done.requestIntent, result.resultCode, result.resultIntent)
            }
            below.controller.restart().resume()
        }
    }

    /** The dialog shown over the activity on top, if any. */
    val dialog: Dialog? get() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && activityOf(it.context) === top }

    private fun activityOf(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    private fun roots(): List<View> = listOfNotNull(dialog?.window?.decorView, top.window.decorView)

    /** The first view on screen with that id name (or `id[n]`: the n-th item of that list). */
    fun view(name: String): View {
        if (name.startsWith("text:")) {
            val label = name.removePrefix("text:")
            return roots().firstNotNullOfOrNull { r -> all(r).firstOrNull { it is TextView && it.text.toString() == label && visible(it) } }
                ?: error("no view with text '$label' on ${top.javaClass.simpleName}")
        }
        val idName = name.substringBefore('[')
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        require(id != 0) { "no id $idName" }
        val v = roots().firstNotNullOfOrNull { r -> all(r).firstOrNull { it.id == id && visible(it) } }
            ?: error("no visible view $idName on ${top.javaClass.simpleName}")
        if (!name.contains('[')) return v
        val n = name.substringAfter('[').removeSuffix("]").toInt()
        if (v is RecyclerView) {
            v.scrollToPosition(n)
            settle(100)
            return v.findViewHolderForAdapterPosition(n)?.itemView ?: error("no item $n in $idName")
        }
        return (v as ViewGroup).getChildAt(n)
    }

    private fun all(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i)))
    }

    private fun visible(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    fun click(name: String) = apply { view(name).performClick(); settle() }

    fun type(name: String, text: String) = apply { (view(name) as EditText).setText(text); settle(100) }

    fun back() = apply {
        val d = dialog
        if (d != null) d.onBackPressed() else top.onBackPressed()
        settle()
    }

    fun text(name: String): String = (view(name) as TextView).text.toString()

    /** The texts on screen, the shown dialog's first. */
    fun texts(): List<String> = roots().flatMap { r ->
        all(r).filter { it is TextView && visible(it) && it.text.isNotBlank() }.map { (it as TextView).text.toString() }.toList()
    }

    /** Plays `click x; type y text; back; wait 2` steps, calling [after] after each. */
    fun play(steps: String, after: (String) -> Unit = {}) {
        for (step in steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val parts = step.split(Regex("\\s+"), limit = 3)
            when (parts[0]) {
                "click" -> click(parts[1])
                "type" -> type(parts[1], parts.getOrElse(2) { "" })
                "back" -> back()
                "wait" -> settle((parts[1].toDouble() * 1000).toLong())
                else -> error("unknown step: $step")
            }
            after(step)
        }
    }

    /** Draws the screen (and a shown dialog over it) into a PNG; needs NATIVE graphics. */
    fun screenshot(file: File) {
        val root = top.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        dialog?.window?.decorView?.let { d ->
            canvas.drawColor(Color.argb(100, 0, 0, 0))
            canvas.save()
            canvas.translate(((bmp.width - d.width) / 2).toFloat(), ((bmp.height - d.height) / 2).toFloat())
            d.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() {
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
        server.stop()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    /**
     * Draws the screen on top twice, as frames on a device would, so what moves only while drawn
     * (a ViewPager's smooth page change after a tab tap) reaches its end.
     */
    fun draw() = apply {
        repeat(2) {
            val root = top.window.decorView
            root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
            settle(100)
        }
    }

    /** Activities started and not yet followed, oldest first (Robolectric hands out the newest first). */
    private val startedQueue = ArrayDeque<org.robolectric.shadows.ShadowActivity.IntentForResult>()

    private fun nextStarted(): org.robolectric.shadows.ShadowActivity.IntentForResult? {
        startedQueue.addAll(generateSequence { shadowOf(app).nextStartedActivityForResult }.toList().asReversed())
        return startedQueue.removeFirstOrNull()
    }

    /** Scrolls the view with that id name into sight, as a user's swipe would (for views below the fold). */
    fun reveal(name: String) = apply {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        val v = roots().firstNotNullOfOrNull { r -> all(r).firstOrNull { it.id == id && it.isShown } } ?: error("no view $name on ${top.javaClass.simpleName}")
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        settle(100)
    }

    /** Scrolls the list with that id name to its end, as a user's swipe up would (a list loads its next page there). */
    fun scrollToEnd(name: String) = apply {
        (view(name) as RecyclerView).scrollBy(0, 1_000_000)
        settle()
    }
}

package com.dorromex.yhyx

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.jpush.android.service.JCommonService
import com.lzy.okgo.OkGo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standin.StandIn
import java.awt.image.BufferedImage
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.math.abs

/**
 * The host that Robolectric stands in for: starts the backend stand-in, boots the app, starts
 * activities as Android would (the started ones on top, finished ones popped, results handed back,
 * singleTask brought to front) and lets a test or the start command act on the screen on top
 * (a shown dialog first) by view-id name, as a user does (steps: see [play]). Another app's screen
 * is not here, but for WeChat's stand-in ([wechat]).
 */
class AppHost : Closeable {
    val server: StandIn = StandIn.startForApp()
    val app = RuntimeEnvironment.getApplication()
    val wechat = WeChatStandIn(app)
    /** An activity on the stack and the request code it was started for (-1: no result asked). */
    private class Entry(val controller: ActivityController<out Activity>, val requestCode: Int)
    private val stack = ArrayList<Entry>()

    val top: Activity get() = stack.last().controller.get()

    /** False once the app's last activity has finished. */
    val running: Boolean get() = stack.isNotEmpty()

    init {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*(info.requestedPermissions ?: emptyArray()))
        // the phone has a web browser: web links (ACTION_VIEW http) resolve
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
    }

    /** Starts the manifest's LAUNCHER activity. */
    fun launch(): AppHost {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no LAUNCHER activity")
        push(intent, -1)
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
        push(intent, -1)
        settle()
        return this
    }

    @Suppress("UNCHECKED_CAST")
    private fun push(intent: Intent, requestCode: Int) {
        val name = intent.component?.className ?: error("implicit intent: $intent")
        val cls = Class.forName(name) as Class<out Activity>
        val single = app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        val existing = stack.indexOfLast { it.controller.get().javaClass == cls }
        if (existing >= 0 && (single || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)) {
            val onTop = existing == stack.size - 1
            while (stack.size > existing + 1) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
            if (onTop) stack.last().controller.pause().newIntent(intent).resume()
            else stack.last().controller.newIntent(intent).restart().resume()
            return
        }
        if (stack.isNotEmpty()) stack.last().controller.pause().stop()
        stack.add(Entry(Robolectric.buildActivity(cls, intent).setup(), requestCode))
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
            download()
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
                // a screen that finished goes before the one started after it comes on
                while (stack.isNotEmpty() && top.isFinishing) pop()
                val target = next.intent.component?.packageName
                // another app's screen: WeChat's stand-in answers; others (browser, dialer) are not here
                if (target == WeChatStandIn.PACKAGE) wechat.receive(next.intent)
                else if (target != app.packageName) println("[phone] for another app: ${next.intent.action} ${next.intent.dataString ?: target}")
                else push(next.intent, next.requestCode)
                continue
            }
            if (stack.isEmpty() || !top.isFinishing) return
            pop()
        }
    }

    /** Downloads enqueued with the phone's DownloadManager and carried out so far (their ids count up from 0). */
    private var downloads = 0L
    private val downloadManager by lazy { shadowOf(app.getSystemService(DownloadManager::class.java)) }

    /**
     * The phone's download service: fetches each download the app enqueued (through the proxy
     * setting the app's requests use), writes it to the request's destination, sets its status and
     * announces it with ACTION_DOWNLOAD_COMPLETE.
     */
    private fun download() {
        while (true) {
            val request = shadowOf(downloadManager.getRequest(downloads) ?: return)
            val id = downloads++
            val url = request.uri.toString()
            val file = File(request.destination.path!!)
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${connection.responseCode}")
                val bytes = connection.inputStream.use { it.readBytes() }
                file.parentFile?.mkdirs()
                file.writeBytes(bytes)
                request.status = DownloadManager.STATUS_SUCCESSFUL
                println("[phone] download $url -> $file (${bytes.size} bytes)")
            } catch (e: IOException) {
                request.status = DownloadManager.STATUS_FAILED
                println("[phone] download $url failed: ${e.message}")
            }
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
    }

    /** Ends the finished screen on top; the one below gets its result and comes back. */
    private fun pop() {
        val done = stack.removeAt(stack.size - 1)
        val result = shadowOf(done.controller.get())
        done.controller.pause().stop().destroy()
        val below = stack.lastOrNull() ?: return
        if (done.requestCode >= 0) {
            shadowOf(below.controller.get()).callOnActivityResult(done.requestCode, result.resultCode, result.resultIntent)
        }
        below.controller.restart().resume()
    }

    /** The dialog shown over the activity on top, if any. */
    val dialog: Dialog? get() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && activityOf(it.context) === top }

    private fun activityOf(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    private fun roots(): List<View> = listOfNotNull(dialog?.window?.decorView, top.window.decorView)

    /** The first view on screen with that id name (or `id[n]`: the n-th item of that list, or page of that pager). */
    fun view(name: String): View {
        if (name.startsWith("text:")) {
            val label = name.removePrefix("text:")
            return roots().firstNotNullOfOrNull { r -> r.tree().firstOrNull { it is TextView && it.text.toString() == label && visible(it) } }
                ?: error("no view with text '$label' on ${top.javaClass.simpleName}")
        }
        val idName = name.substringBefore('[')
        val id = idOf(idName)
        require(id != 0) { "no id $idName" }
        val v = roots().firstNotNullOfOrNull { r -> r.tree().firstOrNull { it.id == id && visible(it) } }
            ?: error("no visible view $idName on ${top.javaClass.simpleName}")
        if (!name.contains('[')) return v
        val n = name.substringAfter('[').removeSuffix("]").toInt()
        if (v is RecyclerView) {
            v.scrollToPosition(n)
            settle(100)
            return v.findViewHolderForAdapterPosition(n)?.itemView ?: error("no item $n in $idName")
        }
        val pager = v.tree().filterIsInstance<ViewPager>().firstOrNull()
        if (pager != null) { // a pager or banner, swiped to page n (pages lie side by side)
            pager.setCurrentItem(n, false)
            settle(100)
            return (0 until pager.childCount).map { pager.getChildAt(it) }.minBy { abs(it.left - n * (pager.width + pager.pageMargin)) }
        }
        return (v as ViewGroup).getChildAt(n)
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
        r.tree().filter { it is TextView && visible(it) && it.text.isNotBlank() }.map { (it as TextView).text.toString() }.toList()
    }

    /**
     * Plays steps as a user does them (README's start command), calling [after] after each:
     * `click x`, `type y text` (`sms:MOBILE`: the code last sent to it), `back`, `scroll x`, `wait 2`,
     * `pick a.png b.png`, `wheel 0 1990`, `refresh`, `more [list]`, `push text`; once the app has closed, the steps left are not played.
     */
    fun play(steps: String, after: (String) -> Unit = {}) {
        for (step in steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val parts = step.split(Regex("\\s+"), limit = 3)
            val rest = step.removePrefix(parts[0]).trim()
            when (parts[0]) {
                "click" -> tap(parts[1])
                "type" -> {
                    val text = parts.getOrElse(2) { "" }
                    val mobile = text.removePrefix("sms:")
                    reveal(parts[1]).type(parts[1], if (mobile == text) text else server.lastSms(mobile) ?: error("no SMS sent to $mobile"))
                }
                "back" -> back()
                "scroll" -> reveal(parts[1])
                "wait" -> wait(parts[1].toDouble())
                "pick" -> pick(*rest.split(Regex("\\s+")).toTypedArray())
                "wheel" -> wheel(parts[1].toInt(), parts[2])
                "refresh" -> refresh()
                "more" -> scrollToEnd(parts.getOrElse(1) { "rv" })
                "push" -> push(rest)
                else -> error("unknown step: $step")
            }
            after(step)
            if (!running) return // the app has closed: the steps left are not played
        }
    }

    /**
     * Lets [seconds] pass, in app time and in real time (work on other threads goes on meanwhile),
     * the screen drawing its frames as a phone's does.
     */
    fun wait(seconds: Double) = apply {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        settle((seconds * 1000).toLong())
        do {
            if (running) draw()
            Thread.sleep(50)
        } while (running && System.nanoTime() < end)
    }

    /** Turns wheel [n] of the picker on screen to the item showing [value], as a finger does (its listener hears it). */
    fun wheel(n: Int, value: String) = apply {
        val wheel = roots().flatMap { it.tree().filterIsInstance<NumberPicker>().toList() }[n]
        val index = wheel.displayedValues?.indexOf(value) ?: (value.toInt() - wheel.minValue)
        require(index >= 0) { "no $value on wheel $n: ${wheel.displayedValues?.toList()}" }
        ReflectionHelpers.callInstanceMethod<Any>(wheel, "setValueInternal",
            ClassParameter.from(Int::class.javaPrimitiveType, wheel.minValue + index), ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        settle(100)
    }

    /** A push notification with [text] arrives: the push service hands it to the app's receiver. */
    fun push(text: String) = apply {
        JCommonService.deliver(app, text)
        settle()
    }

    /** The URLs that the web views on screen were asked to load. */
    fun pages(): List<String> = roots().flatMap { r ->
        r.tree().filterIsInstance<WebView>().filter { it.isShown }.mapNotNull { shadowOf(it).lastLoadedUrl }.toList()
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

    /** The resource id of that id name (0 if the app has none). */
    fun idOf(name: String): Int = app.resources.getIdentifier(name, "id", app.packageName)

    /**
     * Scrolls the view with that id name into sight, as a user's swipe would (for views below the
     * fold): the one on the page in sight first (not one on a pager's page beside it), a shown
     * dialog's first; swipes again, up to three times, while it is still off screen.
     */
    fun reveal(name: String) = apply {
        val id = idOf(name)
        repeat(3) {
            val shown = roots().flatMap { r -> r.tree().filter { it.id == id && it.isShown }.toList() }
            val v = shown.firstOrNull(::here) ?: shown.firstOrNull() ?: error("no view $name on ${top.javaClass.simpleName}")
            reveal(v)
            if (v.getGlobalVisibleRect(Rect())) return@apply
        }
    }

    /** Whether the view lies across the screen's width (not on a pager's page beside it). */
    private fun here(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[0] in 0 until top.window.decorView.width

    /** Scrolls that view into sight, as a user's swipe would. */
    fun reveal(v: View) = apply {
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        settle(100)
    }

    /**
     * Taps the view with that id name (or `id[n]`, the n-th item of that list) after scrolling it
     * into sight; `text:Label` taps that text as a finger does: the tap lands on its nearest
     * clickable view.
     */
    fun tap(name: String): AppHost {
        if (!name.startsWith("text:")) {
            reveal(name.substringBefore('['))
            if (!name.contains('[')) return click(name)
            val item = view(name)
            reveal(item)
            item.performClick()
            settle()
            return this
        }
        val label = name.removePrefix("text:")
        val shown = roots().flatMap { r -> r.tree().filter { it is TextView && it.text.toString() == label && it.isShown }.toList() }
        var v = shown.firstOrNull(::visible) ?: shown.firstOrNull(::here) ?: error("no view with text '$label' on ${top.javaClass.simpleName}")
        reveal(v)
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        settle()
        return this
    }

    /** The text of the view with that id name, scrolled into sight first. */
    fun read(name: String): String = reveal(name).text(name)

    /** Scrolls the list with that id name to its end, as a user's swipe up would (a list loads its next page there). */
    fun scrollToEnd(name: String = "rv") = apply {
        (view(name) as RecyclerView).scrollBy(0, 1_000_000)
        settle()
    }

    /** Pulls the list on screen down to refresh it. */
    fun refresh() = apply {
        (view("srl") as SmartRefreshLayout).autoRefresh()
        settle()
    }

    /** Does [act] with the network down: every request fails to connect, as with no signal. */
    fun offline(act: AppHost.() -> Unit) = apply {
        val port = System.getProperty("http.proxyPort")
        System.setProperty("http.proxyPort", ServerSocket(0).use { it.localPort }.toString())
        OkGo.getInstance().okHttpClient.connectionPool().evictAll()
        try { act() } finally { System.setProperty("http.proxyPort", port) }
    }

    /** The number of items of the list with that id name (headers and footers included). */
    fun count(list: String = "rv"): Int = (view(list) as RecyclerView).adapter!!.itemCount

    /** The view [id] inside item [item] (e.g. "rv[1]") of a list on screen. */
    fun viewIn(item: String, id: String): View = view(item).findViewById(idOf(id)) ?: error("no $id in $item")

    fun textIn(item: String, id: String): String = (viewIn(item, id) as TextView).text.toString()

    fun clickIn(item: String, id: String) = apply { viewIn(item, id).performClick(); settle() }

    /** The drawable resource an ImageView shows. */
    fun imageRes(v: View): Int = shadowOf((v as ImageView).drawable).createdFromResId

    fun imageRes(name: String): Int = imageRes(view(name))

    /**
     * Settles until [done] holds, in real time too: the awaited work may run on threads of its own
     * (image saving, object-store uploads, the location client), which [settle] does not wait for.
     * Fails after about 20 s of real time.
     */
    fun waitFor(what: String = "", done: () -> Boolean) = apply {
        val deadline = System.nanoTime() + 20_000_000_000L
        while (!done()) {
            check(System.nanoTime() < deadline) { "still waiting${if (what.isEmpty()) "" else " for $what"} on ${top.javaClass.simpleName}: ${texts()}" }
            settle(200)
            Thread.sleep(50)
        }
    }

    /** Acts without following started activities and returns the first intent for another app (which is not here). */
    fun externalIntent(act: () -> Unit): Intent {
        act()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(app).peekNextStartedActivity()?.let {
                if (it.component?.packageName != app.packageName) {
                    shadowOf(app).nextStartedActivityForResult // the host would follow this record
                    return shadowOf(app).nextStartedActivity
                }
            }
            Thread.sleep(10)
        }
        error("no intent for another app")
    }

    /** Taps a video of the list on screen; on mobile data the player asks first, and this agrees. */
    fun openVideo(item: String = "rv[0]") = apply {
        click(item)
        if (dialog != null && texts().contains("当前不是WiFi网络，播放将消耗流量，是否继续？")) click("text:继续播放")
    }

    /** In the picture picker on top: taps the first [n] files, then 完成. */
    fun pick(n: Int) = pickAt(0 until n)

    /** In the picture picker on top: taps the files with those names, then 完成. */
    fun pick(vararg names: String) = apply {
        val grid = picker()
        pickAt(names.map { name -> (0 until grid.adapter.count).first { grid.adapter.getView(it, null, grid).contentDescription == name } })
    }

    private fun picker() = top.window.decorView.tree().filterIsInstance<GridView>().first()

    private fun pickAt(positions: Iterable<Int>) = apply {
        val grid = picker()
        for (i in positions) grid.performItemClick(grid.getChildAt(i - grid.firstVisiblePosition), i, grid.adapter.getItemId(i))
        settle(100)
        top.window.decorView.tree().filterIsInstance<TextView>().first { it.text.startsWith("完成") }.performClick()
        settle()
    }
}

/** The text of the latest toast. */
fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

/** The view and all views inside it, depth first. */
fun View.tree(): Sequence<View> = sequence {
    yield(this@tree)
    if (this@tree is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).tree())
}

/**
 * A folder that the picture picker lists (system property picture.dir) with these [files] and
 * [pictures] more named p1.png, p2.png…: small pictures for .png names, short clips for the others.
 */
fun pickerFolder(vararg files: String, pictures: Int = 0): File {
    val dir = Files.createTempDirectory("picked").toFile().apply { deleteOnExit() }
    for (name in files.toList() + (1..pictures).map { "p$it.png" }) {
        val f = File(dir, name).apply { deleteOnExit() }
        if (name.endsWith(".png")) ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f)
        else f.writeBytes(ByteArray(2048) { it.toByte() })
    }
    System.setProperty("picture.dir", dir.path)
    return dir
}

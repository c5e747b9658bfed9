package com.dorromex.yhyx.ui.fragment4

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import com.dorromex.yhyx.AppHost
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** Steps the account, profile, settings and message tests share. */
object P1Steps {
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Settles until [done] holds (uploads run on the object-store SDK's own threads). */
    fun AppHost.waitFor(what: String, done: () -> Boolean) {
        repeat(40) { if (done()) return; settle(250) }
        check(done()) { "timed out waiting for $what on ${top.javaClass.simpleName}: ${texts()}" }
    }

    /** A folder of [n] small PNGs that the picture picker lists. */
    fun pictures(n: Int): File {
        val dir = Files.createTempDirectory("pics").toFile().apply { deleteOnExit() }
        val bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        for (i in 1..n) File(dir, "p$i.png").apply { deleteOnExit() }.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("picture.dir", dir.path)
        return dir
    }

    /** In the picture picker: taps the first [n] pictures, then 完成. */
    fun AppHost.pick(n: Int) {
        val grid = all(top.window.decorView).filterIsInstance<GridView>().first()
        for (i in 0 until n) grid.performItemClick(null, i, i.toLong())
        settle(100)
        click("text:" + texts().first { it.startsWith("完成(") })
    }

    private fun all(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i)))
    }

    /** The drawable resource an ImageView shows. */
    fun resOf(v: ImageView): Int = shadowOf(v.drawable).createdFromResId

    /** Acts on the screen without following started activities, and returns the first intent for another app. */
    fun AppHost.externalIntent(act: () -> Unit): Intent {
        act()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(app).peekNextStartedActivity()?.let { if (it.component == null) return shadowOf(app).nextStartedActivity }
            Thread.sleep(10)
        }
        error("no intent for another app")
    }
}

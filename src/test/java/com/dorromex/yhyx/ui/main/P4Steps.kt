package com.dorromex.yhyx.ui.main

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.tree
import org.robolectric.Shadows.shadowOf

/** Steps the main-screen, goods-detail and home-activity tests share. */

internal fun AppHost.clipboard(): String =
    (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString() ?: ""

/** Puts text on the clipboard, as copying it in another app would. */
internal fun AppHost.copy(text: String) = apply {
    (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(android.content.ClipData.newPlainText("", text))
}

/**
 * Lets running scroll animations (a pager turning to a tapped tab) reach their end: under
 * Robolectric nothing is drawn, so nothing calls computeScroll as a frame would.
 */
internal fun AppHost.frame() = apply {
    repeat(2) { listOfNotNull(dialog?.window?.decorView, top.window.decorView).forEach { r -> r.tree().forEach { it.computeScroll() } } }
    settle(100)
}

/** From the start, logged in, on the home tab. */
internal fun AppHost.home() = launchLoggedIn().click("tab0")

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

/** What is on screen, for failure messages. */
internal fun AppHost.see(): String = "${top.javaClass.simpleName} dialog=${dialog?.javaClass?.simpleName} toast=${toast()} ${texts()}"

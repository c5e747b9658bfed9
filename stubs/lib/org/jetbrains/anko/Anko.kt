/*
 * Stand-in for Anko 0.10.x commons and sdk properties (not served here): our own small replacement,
 * written from this app's calls.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

/** Starts activity T with the pairs as intent extras. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

/** Starts activity T for a result with the pairs as intent extras. */
inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivityForResult(this, T::class.java, requestCode, params)

/** Runs f on the main thread: at once when called there, else posted to the main looper. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}

val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** Write-only: an ImageView cannot tell which resource it shows. */
var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("imageResource has no getter")
    set(value) = setImageResource(value)

/** Sets the text colour (an ARGB colour, not a resource id). */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun TextView.setTextColor(color: Int) = this.setTextColor(color)

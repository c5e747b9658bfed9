package com.dorromex.yhyx.ui.fragment4

import android.view.View
import com.dorromex.yhyx.AppHost

/** Steps the wallet, lists and follows tests share. */
object P2Steps {
    /** Taps the view that holds the view with that id name (a list footer taken as a whole). */
    fun AppHost.clickParent(name: String): AppHost = apply {
        (view(name).parent as View).performClick()
        settle()
    }

    /** Taps a tab label and lets the pager turn to its page. */
    fun AppHost.tab(label: String): AppHost = click("text:$label").draw()
}

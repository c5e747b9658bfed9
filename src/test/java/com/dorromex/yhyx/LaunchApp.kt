package com.dorromex.yhyx

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start command (README): boots the app from its manifest with the backend stand-in, starts
 * the LAUNCHER activity, then plays the steps of -Dapp.steps. After the start and after each step
 * it prints the activity on top, the texts on screen, the toast shown during the step and the page
 * a web view on screen was asked to load, and saves target/run/NN.png.
 * Not a test of its own (surefire's default includes skip it):
 *   mvn test -Dtest=LaunchApp -Dapp.steps="wait 2; click tv_right; wait 2"
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        AppHost().use { host ->
            var n = 0
            var toasts = 0
            fun report(step: String) {
                if (!host.running) return println("== $step -> the app has closed (its last screen finished); steps left are not played")
                val shot = File("target/run/%02d.png".format(n++)).absoluteFile
                host.screenshot(shot)
                println("== $step -> ${host.top.javaClass.name}" + (host.dialog?.let { " + ${it.javaClass.simpleName}" } ?: ""))
                println("   texts: " + host.texts().joinToString(" | "))
                if (ShadowToast.shownToastCount() > toasts) println("   toast: " + toast())
                toasts = ShadowToast.shownToastCount()
                host.pages().forEach { println("   page: $it") }
                println("   screenshot: $shot")
            }
            host.launch()
            report("start")
            host.play(System.getProperty("app.steps", ""), ::report)
        }
    }
}

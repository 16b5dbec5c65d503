package com.valdefen.android.app

import android.app.Activity
import app.module.NetworkModule
import com.valdefen.android.ui.home.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.ShopServer

/**
 * The README's start command (not one of the suite's tests; run it by name):
 *
 *     mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Runs the backend replacement on 127.0.0.1, points the app's base URL at it, lets Robolectric
 * start the manifest's launcher through the Application, follows Splash to MainActivity, and
 * prints the texts on each screen it reached, with a PNG of each window under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val out = File("target/start")
    private var shown = 0

    @Test
    fun start() {
        // Port 0 lets the system pick a free port, and baseUrl carries the one it picked.
        val server = ShopServer.start(0)
        try {
            // Set before AppStart.launch so the app started below sends its requests to this
            // server.
            NetworkModule.baseUrl = server.baseUrl
            println("Backend replacement: ${server.baseUrl}")
            val app = RuntimeEnvironment.getApplication()
            println("Application: ${app.javaClass.name}")

            val splash = AppStart.launch(app)
            show(splash)
            val main = AppStart.followToMain(splash)
            AppStart.awaitHomeFeed(main as MainActivity)
            AppStart.runFor(500)
            show(main)
        } finally {
            AppStart.close()
            server.stop()
        }
    }

    private fun show(activity: Activity) {
        // The counter prefixes each file name so the PNGs sort in the order the screens were
        // reached, ending with 2-MainActivity.png.
        shown++
        println()
        println("== ${activity.javaClass.name}")
        AppStart.texts(activity.window.decorView).forEach { println("   $it") }
        val png = AppStart.writePng(activity.window.decorView, File(out, "$shown-${activity.javaClass.simpleName}.png"))
        println("   PNG: ${png.absolutePath}")
        // Dialogs shown and later dismissed are filtered out, so only those still over the screen
        // are printed.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEachIndexed { i, dialog ->
            println("== dialog over ${activity.javaClass.simpleName}")
            AppStart.texts(dialog.window!!.decorView).forEach { println("   $it") }
            val file = AppStart.writePng(dialog.window!!.decorView, File(out, "$shown-${activity.javaClass.simpleName}-dialog$i.png"))
            println("   PNG: ${file.absolutePath}")
        }
    }
}

package com.valdefen.android.app

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.valdefen.android.ui.home.MainActivity
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tr.com.drarenor.valdefen.R

/**
 * Starts the app the way Android does under Robolectric: the launcher that the manifest names,
 * then each screen the previous one starts, running the main looper while the requests to the
 * backend replacement come back. Used by the start command (StartApp) and the start tests.
 */
object AppStart {

    /**
     * The manifest's launcher activity, resolved through the package manager and started, after
     * the manifest's content providers (Android creates them as the process starts; Robolectric
     * leaves them to the test).
     */
    fun launch(app: Application): Activity {
        // providers is null when the manifest declares none. Each provider class must be loadable
        // on the test classpath.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws unless the manifest names exactly one launcher activity.
        val info = app.packageManager.queryIntentActivities(query, 0).single().activityInfo
        // Copying the query keeps the MAIN action and LAUNCHER category, so the activity sees a
        // launcher intent.
        return start(Intent(query).setClassName(info.packageName, info.name))
    }

    /**
     * Holds the activities in start order, so close() can walk them backwards.
     */
    private val started = ArrayList<ActivityController<out Activity>>()

    /** Builds and resumes the activity the intent names. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .also { started.add(it) }.setup().get()

    /**
     * Closes the started activities, last first, as leaving the app does, so the process-wide
     * ProcessLifecycleOwner (one per JVM here, not per test) sees the app go to the background.
     */
    fun close() {
        started.asReversed().forEach { controller ->
            val lifecycle = (controller.get() as ComponentActivity).lifecycle
            // Each step runs only if the lifecycle has reached it, so an activity that already
            // paused, stopped or finished is not moved through that step again.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) controller.destroy()
        }
        started.clear()
        // The process lifecycle posts its move to the background with a delay, and one second of
        // looper time covers it.
        runFor(1_000)
    }

    /** Lets the splash's delayed update check run and starts the screen it opens (MainActivity). */
    fun followToMain(splash: Activity): Activity {
        // 2.1 s of looper time passes before polling, to cover the splash's delayed check.
        runFor(2_100)
        runUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // nextStartedActivity also removes the intent from the queue that peek looked at.
        return start(shadowOf(splash).nextStartedActivity)
    }

    /** Waits until the home tab's list shows the feed from the backend. */
    fun awaitHomeFeed(main: MainActivity): RecyclerView {
        val list = main.findViewById<RecyclerView>(R.id.homeRcv)
        // Waits for laid-out children as well as items, since the adapter can hold items before
        // any row is drawn.
        runUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        return list
    }

    fun runFor(millis: Long) {
        // The main looper is paused, so its clock only moves when it is advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper (and lets the request threads answer) until the condition holds. */
    fun runUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Each round gives 20 ms of looper time, then sleeps 10 real ms so the request threads
            // can answer.
            runFor(20)
            if (condition()) return
            // The condition is checked before the deadline, so a result that arrives on the last
            // round still counts.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting on the app")
            Thread.sleep(10)
        }
    }

    /** The texts of the visible text views, in layout order. */
    fun texts(view: View): List<String> {
        // A hidden view contributes nothing, and neither do its children.
        if (view.visibility != View.VISIBLE) return emptyList()
        // Blank texts are dropped.
        val own = (view as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }

    /** Draws the window's view tree into a PNG. */
    fun writePng(root: View, file: File): File {
        // createBitmap rejects a zero size, so a view that was never laid out is drawn into 1 × 1.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

package ly.img.android.pesdk.ui.widgets

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The editor's tool container, found in the activity's view tree. */
fun findContainer(view: View): ToolContainer? = when (view) {
    is ToolContainer -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findContainer(view.getChildAt(it)) }
    else -> null
}

/**
 * Panels come in child order, bottom first. Every child must be a PanelToolView, or the cast
 * fails.
 */
fun panelsIn(container: ToolContainer) =
    (0 until container.childCount).map { (container.getChildAt(it) as AbstractToolPanel.PanelToolView).panel }

/** The panels' layouts inflate off the main thread; waits until [count] panels are in, the top one shown. */
fun waitForPanels(container: ToolContainer, count: Int): List<AbstractToolPanel> {
    // The wait lasts at most 10 s, then fails with the panels found.
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        // Advances the main looper's clock too, so a leaving panel's exit animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val panels = panelsIn(container)
        // The count must match exactly, so a leaving panel that is still a child keeps the wait
        // going. Only the top panel has to be visible.
        if (panels.size == count && panels.all { it.isInited() } && panels.last().toolView!!.visibility == View.VISIBLE) {
            return panels
        }
        Thread.sleep(20)
    }
    throw AssertionError("expected $count panels shown, found ${panelsIn(container)}")
}

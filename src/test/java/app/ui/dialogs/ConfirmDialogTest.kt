/*
 * Puts a ConfirmDialog inside a plain FrameLayout and clicks its background. The callback must get
 * a single false, and the dialog must leave both its view parent and its parentView reference.
 */
package app.ui.dialogs

import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tr.com.drarenor.valdefen.R

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    @Test
    fun aTapBesideTheDialogDisagreesAndClosesIt() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val results = mutableListOf<Boolean>()
        val dialog = ConfirmDialog(context).apply {
            callback = ConfirmCallbackAdapter { results.add(it) }
            parent.addView(this)
            // parentView is the same layout the dialog was added to; closing is expected to detach
            // the dialog from it and clear this field.
            parentView = parent
        }

        dialog.findViewById<android.view.View>(R.id.notificationBackground).performClick()

        assertEquals(listOf(false), results)
        assertNull(dialog.parent)
        assertNull(dialog.parentView)
    }
}

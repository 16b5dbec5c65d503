/*
 * A click listener that reports one fixed adapter position to the given callback.
 */
package app.ui.photoselection.adapter

import android.view.View

class ItemClickListener(private val callback: (Int) -> Unit, private val position: Int): View.OnClickListener {

    override fun onClick(view: View) {
        callback.invoke(position)
    }
}

/*
 * Click listener that hands its fixed position to the given callback.
 */
package app.photoselection.picker

import android.view.View

internal class ItemClickListener(val callback : (Int) -> Unit, val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        callback(position)
    }
}

/*
 * Passes the position fixed at bind time to the item-click callback.
 */
package app.photos.picker

import android.view.View

class PhotoClickListener(private val onItemClick: (position: Int) -> Unit, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        onItemClick(position)
    }

}

/*
 * Click listener that passes a position fixed at construction to its callback.
 */
package app.photoselection.instagram.users

import android.view.View

class PositionClickListener(val listener: (Int) -> Unit, val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        listener(position)
    }

}

/*
 * Click listener that passes a position fixed at construction to its callback.
 */
package app.photoselection.instagram.media

import android.view.View

class MediaClickListener(val listener: (Int) -> Unit, val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        listener(position)
    }

}

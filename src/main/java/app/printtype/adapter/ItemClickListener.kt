/*
 * Click listener that reports a fixed position, set at construction, to a callback.
 */
package app.printtype.adapter

import android.view.View

class ItemClickListener(
    private val listener: (position: Int) -> Unit,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.invoke(position)
    }

}

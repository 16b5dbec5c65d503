/*
 * Turns a row click into a call of the callback with the row position that was captured when the
 * listener was built.
 */
package f.a.a.a.options.adapter

import android.view.View

class OptionClickListener(private val callback: Function1<Int, Unit>, private val position: Int)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.invoke(position)
    }
}

/*
 * Passes its bound TextColor and its bind-time position to an optional callback and ignores clicks
 * when none is set.
 */
package ui.textproduct.adapter

import android.view.View
import com.valdefen.android.data.remote.model.productwithtext.TextColor

class TextColorClickListener(
    private val listener: ((textColor: TextColor, position: Int) -> Unit)?,
    private val textColor: TextColor,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        listener?.invoke(textColor, position)
    }
}

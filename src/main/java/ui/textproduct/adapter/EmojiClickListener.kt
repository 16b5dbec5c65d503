/*
 * Forwards its bound Emoji to an optional callback on click and does nothing when the callback is
 * null.
 */
package ui.textproduct.adapter

import android.view.View
import com.valdefen.android.data.remote.model.productwithtext.Emoji

class EmojiClickListener(
    private val listener: ((emoji: Emoji) -> Unit)?,
    private val emoji: Emoji
) : View.OnClickListener {

    override fun onClick(view: View?) {
        listener?.invoke(emoji)
    }
}

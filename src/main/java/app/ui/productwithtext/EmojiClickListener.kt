/*
 * Inserts a tapped emoji's symbol into the activity's text input at the cursor.
 */
package app.ui.productwithtext

import com.valdefen.android.data.remote.model.productwithtext.Emoji
import com.valdefen.android.ui.productwithtext.ProductWithTextActivityState

internal class EmojiClickListener constructor(
    val state: ProductWithTextActivityState
) : (Emoji) -> Unit {
    override fun invoke(emoji: Emoji) {
        state.activity.binding.textInput.apply {
            val cursor: Int = selectionStart
            // Inserting at selectionStart keeps any selected text, placing the emoji before it.
            this.text?.insert(cursor, emoji.symbol)
        }
    }
}

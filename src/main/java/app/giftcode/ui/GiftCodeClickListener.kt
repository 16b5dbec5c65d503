/*
 * Click handlers for the gift code sheet. Cancel only closes the fragment, while UseGiftCode reads
 * the typed code, passes non-blank text to the fragment's onSubmit and then closes it.
 */
package app.giftcode.ui

import android.view.View

sealed class GiftCodeClickListener(val fragment: GiftCodeFragment) : View.OnClickListener {

    class Cancel(fragment: GiftCodeFragment) : GiftCodeClickListener(fragment) {
        override fun onClick(v: View?) {
            fragment.dismiss()
        }
    }

    class UseGiftCode(fragment: GiftCodeFragment) : GiftCodeClickListener(fragment) {
        override fun onClick(view: View?) {
            fragment.binding.let { binding ->
                binding.giftCodeEt.text.toString().let {
                    // Blank or whitespace-only input leaves the sheet open and calls nothing.
                    if (it.isNotBlank()) {
                        fragment.onSubmit?.invoke(it)
                        fragment.dismiss()
                    }
                }

            }
        }
    }
}

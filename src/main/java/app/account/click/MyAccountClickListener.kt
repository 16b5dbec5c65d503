/*
 * Relays clicks to the item's listener, if one is set, passing the constructor's view instead of
 * the clicked one.
 */
package app.account.click

import android.view.View
import com.valdefen.android.ui.common.components.myaccountitem.MyAccountItem

class MyAccountClickListener(val item: MyAccountItem, val view: View) : View.OnClickListener {
    override fun onClick(v: View) {
        item.clickListener?.onItemClick(view)
    }
}

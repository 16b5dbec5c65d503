/*
 * Clickable text span that, on every tap, opens BrowserActivity on the same-day delivery list page
 * titled as same-day delivery.
 */
package app.productdetail

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.productdetail.ProductDetailActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class SameDayDeliveryListSpan(private val productDetailActivity: ProductDetailActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(productDetailActivity, BrowserActivity::class.java)
        // Both strings are read from resources at click time, so they follow the activity's
        // current configuration.
        intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, productDetailActivity.getString(R.string.same_day_list_url))
        intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, productDetailActivity.getString(R.string.same_day_delivery_title))
        productDetailActivity.startActivity(intent)
    }
}

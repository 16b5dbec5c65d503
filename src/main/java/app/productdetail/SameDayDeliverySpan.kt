/*
 * Clickable text span that launches BrowserActivity with the same-day list URL and the same-day
 * delivery title each time it is tapped.
 */
package app.productdetail

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.productdetail.ProductDetailActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class SameDayDeliverySpan(private val productDetailActivity: ProductDetailActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // No condition is checked, so every click starts a new browser activity.
        val intent = Intent(productDetailActivity, BrowserActivity::class.java)
        intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, productDetailActivity.getString(R.string.same_day_list_url))
        intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, productDetailActivity.getString(R.string.same_day_delivery_title))
        productDetailActivity.startActivity(intent)
    }
}

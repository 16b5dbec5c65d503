/*
 * Clickable text span that launches BrowserActivity with the delivery time URL and cargo delivery
 * title, gated on the view model's getCartCount() value not matching Constants.CountryId.TURKEY.
 */
package app.productdetail

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.productdetail.ProductDetailActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class CountryDeliveryTimeSpan(private val productDetailActivity: ProductDetailActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // On a match the click falls through silently, so the span stays tappable but has no
        // effect.
        if (productDetailActivity.viewModel.getCartCount() != Constants.CountryId.TURKEY) {
            val intent = Intent(productDetailActivity, BrowserActivity::class.java)
            intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, productDetailActivity.getString(R.string.delivery_time_url))
            intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, productDetailActivity.getString(R.string.cargo_delivery_time))
            productDetailActivity.startActivity(intent)
        }
    }
}

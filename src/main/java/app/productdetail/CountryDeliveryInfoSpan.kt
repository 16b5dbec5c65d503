/*
 * Clickable text span that opens BrowserActivity on the cargo delivery time page, with its title,
 * but only when the view model's getCartCount() result differs from Constants.CountryId.TURKEY.
 */
package app.productdetail

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.productdetail.ProductDetailActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class CountryDeliveryInfoSpan(private val productDetailActivity: ProductDetailActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // When the value equals that constant the tap is ignored: no intent is built and nothing
        // is launched.
        if (productDetailActivity.viewModel.getCartCount() != Constants.CountryId.TURKEY) {
            val intent = Intent(productDetailActivity, BrowserActivity::class.java)
            intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, productDetailActivity.getString(R.string.delivery_time_url))
            intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, productDetailActivity.getString(R.string.cargo_delivery_time))
            productDetailActivity.startActivity(intent)
        }
    }
}

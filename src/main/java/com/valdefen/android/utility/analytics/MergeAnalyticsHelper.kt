/*
 * Sends app analytics events to Firebase, Facebook app events and the Insider SDK from one place.
 * It holds the Firebase and Facebook helpers but mostly calls their underlying firebaseAnalytics
 * and appEventsLogger directly. Insider calls go through the static Insider.Instance. Most methods
 * fill a Bundle with named parameters and log one event. logRegistration and logProductView send
 * to more than one backend.
 */
package com.valdefen.android.utility.analytics

import com.valdefen.android.utility.Constants
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.valdefen.android.data.remote.model.ProductDetailModel
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers
import com.useinsider.insider.InsiderProduct

import app.session.Session

class MergeAnalyticsHelper(context: Context, var firebaseAnalyticsHelper: FirebaseAnalyticsHelper, var facebookAnalyticsHelper: FacebookAnalyticsHelper){

    fun logCouponUsed(couponUsed:String){
        // Tags the Insider event coupon_used with the code as its only parameter; build()
        // completes the chain.
        Insider.Instance.tagEvent("coupon_used").addParameterWithString("coupon_code",couponUsed).build();
    }

    /**
     * Logs Firebase's login event, not a sign-up event, with the method, then Facebook's
     * complete-registration event with the same method.
     */
    fun logRegistration(type: String) {
        val bundle = Bundle()
        bundle.putString("method", type)
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("login", bundle)

        val registrationParams = Bundle()
        registrationParams.putString("fb_registration_method", type)
        facebookAnalyticsHelper.appEventsLogger.logEvent("fb_mobile_complete_registration", registrationParams)
    }

    fun logInUser(name: String?, email: String?, userId: String?){
        // The email and user id are added before login() so Insider can identify the user; null
        // values are passed through as given.
        var insiderIdentifiers = InsiderIdentifiers()
        insiderIdentifiers.addEmail(email)
        insiderIdentifiers.addUserID(userId)
        Insider.Instance.currentUser.login(insiderIdentifiers)
        Insider.Instance.currentUser.setName(name)
        // A language value of 1 maps to "TR" and any other value to "EN".
        Insider.Instance.currentUser.setLanguage(if(Session.getInstance().language == Constants.LangId.TURKISHCODE) "TR" else "EN" )

        // Tagged after identity, name and language are set, so the event follows the full profile
        // update.
        Insider.Instance.tagEvent("login").build();
    }

    fun addToCart(id: Int?, name: String?, currency: String?, price: Double?, qty:Int, image:String?){
        // createNewProduct below uses the name as the product's one category and 0.0 for a null
        // price; a null id becomes the text "null".
        val list: ArrayList<InsiderProduct> = ArrayList<InsiderProduct>()

        //createNewProduct(id, name, categories, image url , price, currency)
        val insiderProduct: InsiderProduct = Insider.Instance.createNewProduct(
                id.toString(), name, arrayOf(name), image, price?:0.0, currency
        )
        insiderProduct.setQuantity(qty)
        list.add(insiderProduct)
        // Only this one product is reported, with the quantity set above.
        Insider.Instance.itemAddedToCart(insiderProduct)

    }

    /**
     * Reports the product through each backend's add-to-cart call with quantity 1, using
     * originalPrice, or 0.0 when it is missing.
     */
    fun logProductView(productDetailModel: ProductDetailModel) {
        // originalPrice is passed twice, around the quantity 1; currency may still be null here.
        firebaseAnalyticsHelper.addToCart(productDetailModel.id.toString(),productDetailModel.name, productDetailModel.priceModel?.originalPrice?:0.0, 1, productDetailModel.priceModel?.originalPrice?:0.0, productDetailModel.priceModel?.currency)
        // Defaults apply: type "product", currency "TRY", amount 0.0. For example, a product with
        // no priceModel logs amount 0.0 in TRY.
        facebookAnalyticsHelper.addToCart(productDetailModel.id.toString(),productDetailModel.type?:"product", productDetailModel.priceModel?.currency?:"TRY", productDetailModel.priceModel?.originalPrice?:0.0)
        addToCart(productDetailModel.id,productDetailModel.name, productDetailModel.priceModel?.currency?:"TRY", productDetailModel.priceModel?.originalPrice?:0.0, 1, productDetailModel.image)
    }

    fun logSelectContent(action: AnalyticsActions.EVENT) {
        val id = action.id
        val name = action.label
        val type = action.type
        val bundle = Bundle()
        bundle.putString("item_id", id)
        bundle.putString("item_name", name)
        bundle.putString("content_type", type)
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("select_content", bundle)
        // Repeats the same three values to Logcat under the Firebase helper's TAG.
        Log.d(firebaseAnalyticsHelper.TAG, "Event:\nevent id    ->" + id + "\nevent name  ->" + name + "\nevent type  ->" + type)

    }

    /** The basket's items (ids as JSON) going to checkout, as Firebase's begin_checkout event. */
    fun beginCheckoutEvent(itemIds: String?, itemCount: Int?, paymentInfoAvailable: Boolean, currency: String?, value: Double) {
        val bundle = Bundle()
        bundle.putString("item_id", itemIds)
        // A null count is sent as quantity 0.
        bundle.putInt("quantity", itemCount ?: 0)
        bundle.putBoolean("payment_info_available", paymentInfoAvailable)
        bundle.putString("currency", currency)
        bundle.putDouble("value", value)
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("begin_checkout", bundle)
    }

    /** That the user entered payment details (the card itself is not sent), as Facebook's add_payment_info event. */
    fun recordCreditCardNumberForFbAnalytics(card: String) {
        val params = Bundle()
        // An empty card string gives fb_success "0", any other string "1".
        params.putString("fb_success", if (card.isEmpty()) "0" else "1")
        facebookAnalyticsHelper.appEventsLogger.logEvent("fb_mobile_add_payment_info", params)
    }

    /** A screen shown, as Firebase's screen_view event. */
    fun logScreenView(screenName: String) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("screen_view", bundle)
    }

    /** A failed step of a flow (action), with the service's code and text. */
    fun trackError(errorCode: String?, errorDesc: String?, action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        bundle.putString("error_code", errorCode)
        bundle.putString("error_desc", errorDesc)
        // Each argument goes in as given, so a null code or description is stored as null.
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("error", bundle)
    }
}

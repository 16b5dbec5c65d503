/*
 * Exercises PrintTypeViewModel, ProductWithTextViewModel and AddOnProductsViewModel over a
 * CartRepository connected to a ShopServer; start signs the demo account in and refreshes the
 * session. The view models post Resources to LiveData. body() idles the main looper until a
 * non-Loading value arrives, then unwraps the response body and fails on any non-Success. Two
 * calls, getOptionList and AddOnProductListFetcher.fetch, are launched by the tests themselves in
 * the model's viewModelScope, and body() waits for them the same way.
 */
package com.valdefen.android.ui.printtype

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.api.request.CartRepository
import app.module.NetworkModule
import app.printtype.getOptionList
import app.remote.request.CredentialLoginRequest
import app.ui.addonproducts.AddOnProductListFetcher
import com.valdefen.android.ui.addonproductlist.AddOnProductsViewModel
import com.valdefen.android.ui.productwithtext.ProductWithTextViewModel
import com.valdefen.android.ui.productwithtext.models.ProductWithTextVariablesModel
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.ShopServer

/**
 * The product-preparing view models (print type, product with text, add-on products) against the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ProductPreparingViewModelsTest {

    private lateinit var server: ShopServer
    private lateinit var carts: CartRepository

    @Before
    fun start() {
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
        val context = RuntimeEnvironment.getApplication()
        val helper = ApiHelperImpl(
            NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        )
        val users = NetworkModule().provideUserRepository(helper, context)
        // carts is built before the login, but the tests use it only after start has logged in and
        // refreshed the session.
        carts = NetworkModule().provideCartRepository(helper, context)
        runBlocking { CredentialLoginRequest(users, "demo@valdefen.test", "demo1234").asFlow().last() }
        users.refreshSession()
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Returns on the first non-null, non-Loading value. Anything other than Success fails the
     * assertion, with the value as the message. If no such value comes within 10 000 ms, it
     * throws.
     */
    private fun <T> body(data: LiveData<Resource<T>>): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = data.value
            if (value != null && value !is Resource.Loading) {
                assertTrue("$value", value is Resource.Success)
                return (value as Resource.Success).data.body()!!
            }
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    @Test
    fun printTypesThenTheOptionsOfTheChosenType() {
        val model = PrintTypeViewModel(carts)
        model.getPrintTypes(101)
        val types = body(model.printTypeResult)
        assertEquals(listOf("1", "2"), types.printTypes!!.map { it.type })
        assertEquals(true, types.printTypeProductModel!!.hasOptions)

        // getOptionList receives the model both as receiver and as an argument, together with
        // product 101 and print type "2" from the list above; the remaining arguments are null.
        model.viewModelScope.launch { model.getOptionList(model, null, 101, "2", null) }
        val options = body(model.optionsResult).productOptions!!.options!!
        assertEquals(listOf(1003, 1004), options.map { it.id })
    }

    @Test
    fun productWithTextOptionsAndInsertWithText() {
        val model = ProductWithTextViewModel(carts)
        model.getProductOptions(106)
        val text = body(model.optionsResult).productOptions!!.productWithText!!
        assertEquals(12, text.textLength)
        // single() requires the server to mark exactly one option as the default.
        val default = text.productWithTextOptions!!.single { it.isDefaultOption == true }

        // Inserts the text "ANN", which fits the limit of 12, in the first text colour with the
        // default option. Success shows up as a non-null createdBasketItemId.
        model.insertProductWithText(default.optionId, 106, ProductWithTextVariablesModel("ANN", text.textColors!!.first().id))
        assertTrue(body(model.cartResult).createdBasketItemId != null)
    }

    @Test
    fun addOnProductsOfABundle() {
        val model = AddOnProductsViewModel(carts)
        model.viewModelScope.launch { AddOnProductListFetcher(model, 107).fetch() }
        // The bundle's product ids must arrive in the server's order.
        assertEquals(listOf(102, 105), body(model.productResponse).data!!.bundleProducts!!.map { it.id })
    }
}

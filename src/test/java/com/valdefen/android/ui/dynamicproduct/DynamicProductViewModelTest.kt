/*
 * Loads customization forms into DynamicProductViewModel from a ShopServer, then feeds its
 * optionListener to see which key and value pairs the model keeps for a request. start builds the
 * model over a ProductRepository after NetworkModule has been pointed at the server. loadProduct
 * runs to completion under runBlocking before any state is read. The first test shows that two
 * selections under the same key keep only the later value. The second shows that an unknown
 * product id leaves responseLiveData null and puts an Error first on events.
 */
package com.valdefen.android.ui.dynamicproduct

import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.module.NetworkModule
import com.valdefen.android.data.remote.repository.product.ProductRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.ShopServer

/**
 * The dynamic product's customization form against the backend replacement, and the choices made
 * on it.
 */
@RunWith(RobolectricTestRunner::class)
class DynamicProductViewModelTest {

    private lateinit var server: ShopServer
    private lateinit var model: DynamicProductViewModel

    @Before
    fun start() {
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
        val context = RuntimeEnvironment.getApplication()
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        model = DynamicProductViewModel(ProductRepository(ApiHelperImpl(api)))
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun formOfAProductAndOneValuePerKey() {
        runBlocking { model.loadProduct(106) }
        val form = model.responseLiveData.get()!!.dynamicProductCustomization!!
        assertEquals("Named Keychain", form.productName)
        // The keys come in the server's order, and the first entry's maxLength of 12 limits the
        // text field.
        assertEquals(listOf("text", "optionId"), form.customizationData!!.map { it.key })
        assertEquals(12, form.customizationData!![0].maxLength)

        model.optionListener.onOptionChanged(0, "ANN", "text")
        model.optionListener.onOptionSelected(1, 0, "optionId", "1050")
        // This second selection under "optionId" replaces 1050, so requestModels keeps one entry
        // per key: "text" first, then "optionId".
        model.optionListener.onOptionSelected(1, 1, "optionId", "1051")
        assertEquals(listOf("text" to "ANN", "optionId" to "1051"), model.requestModels.map { it.key to it.value })
    }

    @Test
    fun unknownProductIsAnErrorEvent() {
        runBlocking { model.loadProduct(999) }
        // first() suspends until an event arrives, so this test would hang rather than fail if the
        // model emitted nothing.
        assertTrue(runBlocking { model.events.first() } is DynamicProductViewModel.UiEvent.Error)
        assertEquals(null, model.responseLiveData.get())
    }
}

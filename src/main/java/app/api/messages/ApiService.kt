/*
 * Declares the Retrofit endpoints the app calls, each a suspend function that returns a Response
 * whose body is parsed into the named model. Two styles coexist. Many calls hit the bare /v2 path
 * with a single d query string and differ only in the model their reply is read into. The rest use
 * named paths with identity fields (languageId, countryId, platformId, apiAccessKey, sessionKey,
 * deviceId, userGuid) sent as separate queries. ApiHelperImpl.loginWithCredentials is the shown
 * caller of login.
 */
package app.api.messages

import com.valdefen.android.data.remote.model.dynamicproduct.DynamicProductResponse
import com.valdefen.android.data.remote.model.AddOnProductResponse
import com.valdefen.android.data.remote.model.CampaignDetailResponse
import com.valdefen.android.data.remote.model.CampaignsResponse
import com.valdefen.android.data.remote.model.CargoListResponse
import com.valdefen.android.data.remote.model.ChangePasswordResponse
import com.valdefen.android.data.remote.model.CheckCompleteResponse
import com.valdefen.android.data.remote.model.CreditCardPaymentResponse
import com.valdefen.android.data.remote.model.CurrentCountryResponse
import com.valdefen.android.data.remote.model.GetReceiverInfoResponse
import com.valdefen.android.data.remote.model.HoodResponse
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.data.remote.model.MessageBarResponse
import com.valdefen.android.data.remote.model.NotificationResponse
import com.valdefen.android.data.remote.model.PayAtDoorResponse
import com.valdefen.android.data.remote.model.PaymentCompleteResponse
import com.valdefen.android.data.remote.model.PaymentInfoResponse
import com.valdefen.android.data.remote.model.ProductDetailResponse
import com.valdefen.android.data.remote.model.ProfileInfoResponse
import com.valdefen.android.data.remote.model.ReceiverResponse
import com.valdefen.android.data.remote.model.SameDeliveryDistrictResponse
import com.valdefen.android.data.remote.model.RelatedProductResponse
import com.valdefen.android.data.remote.model.SearchResponse
import com.valdefen.android.data.remote.model.ShipmentCountriesResponse
import com.valdefen.android.data.remote.model.UpdateCheckResponse
import com.valdefen.android.data.remote.model.address.AddressListResponse
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.data.remote.model.cart.UpdateBasketRequest
import com.valdefen.android.data.remote.model.home.GetCategoryResponse
import com.valdefen.android.data.remote.model.home.HomeFeedResponse
import com.valdefen.android.data.remote.model.jet.JetCitiesResponse
import com.valdefen.android.data.remote.model.jet.JetHoodsResponse
import com.valdefen.android.data.remote.model.jet.JetTownsResponse
import com.valdefen.android.data.remote.model.options.OptionDetailResponse
import com.valdefen.android.data.remote.model.options.OptionResponse
import com.valdefen.android.data.remote.model.order.OrderDetailResponse
import com.valdefen.android.data.remote.model.order.OrderListResponse
import com.valdefen.android.data.remote.model.printtype.PrintTypeResponse
import com.valdefen.android.data.remote.model.request.LoginRequest
import com.valdefen.android.data.remote.model.request.RegisterRequest
import com.valdefen.android.data.remote.model.search.PopularSearchResponse
import com.valdefen.android.data.remote.model.turkeycities.GetTurkeyCitiesResponse
import com.valdefen.android.ui.fennefen.model.FenneFenRequest
import com.valdefen.android.ui.photoupload.model.PhotoUploadRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * All six postBaseRequest variants send the identical GET /v2 with a d query and read the
     * reply as BaseResponse. Choosing one over another changes nothing on the wire, so the d
     * string alone decides what is asked for.
     */
    @GET("/v2")
    suspend fun postBaseRequestI(@Query("d") data: String): Response<BaseResponse>

    @GET("/v2")
    suspend fun postBaseRequestT(@Query("d") data: String): Response<BaseResponse>

    @GET("/v2")
    suspend fun postBaseRequestO(@Query("d") data: String): Response<BaseResponse>

    @GET("/v2")
    suspend fun postBaseRequestB(@Query("d") data: String): Response<BaseResponse>

    @GET("/v2")
    suspend fun postBaseRequestQ(@Query("d") data: String): Response<BaseResponse>

    @GET("/v2")
    suspend fun postBaseRequestA(@Query("d") data: String): Response<BaseResponse>

    /**
     * The LoginRequest body is serialized by the configured converter, while identity travels in
     * the query. Any of those query values that is null is simply omitted from the URL.
     */
    @POST("/v2/login?")
    suspend fun login(
        @Body request: LoginRequest,
        @Query("languageId") languageId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?,
        @Query("userGuid") userGuid: String?,
        @Query("apiAccessKey") apiAccessKey: String?,
        @Query("sessionKey") sessionKey: String?,
        @Query("deviceId") deviceId: String?,
        @Query("pushToken") pushToken: String?): Response<LoginResponse>

    /**
     * Uses the same query set and order as login but a RegisterRequest body. Its reply is read
     * into LoginResponse, the same model as a login.
     */
    @POST("/v2/register?")
    suspend fun registerUser(
        @Body request: RegisterRequest,
        @Query("languageId") languageId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?,
        @Query("userGuid") userGuid: String?,
        @Query("apiAccessKey") apiAccessKey: String?,
        @Query("sessionKey") sessionKey: String?,
        @Query("deviceId") deviceId: String?,
        @Query("pushToken") pushToken: String?): Response<LoginResponse>

    /**
     * Takes sessionKey before apiAccessKey, the reverse of login, and has no pushToken. Both are
     * String?, so swapped positional arguments still compile and send each value under the other's
     * name; named arguments avoid that.
     */
    @POST("/v2/merge-account ")
    suspend fun mergeAccount(
        @Body request: LoginRequest,
        @Query("languageId") languageId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?,
        @Query("userGuid") userGuid: String?,
        @Query("sessionKey") sessionKey: String?,
        @Query("apiAccessKey") apiAccessKey: String?,
        @Query("deviceId") deviceId: String?
    ): Response<LoginResponse>

    /**
     * Sends no access key or session fields, and a null query is omitted rather than sent empty.
     */
    @GET("/v2/search")
    suspend fun searchProducts(
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?,
        @Query("query") query: String?
    ): Response<SearchResponse>

    /**
     * The app version goes out as a string, and as with search, no user identity is attached.
     */
    @GET("/v2/check-version?")
    suspend fun checkVersion(
        @Query("userAppVersion") appVersion: String?,
        @Query("languageId") languageId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?
    ): Response<UpdateCheckResponse>

    /**
     * A d-style call with the same URL as the postBaseRequest variants; only the reply model
     * differs.
     */
    @GET("/v2")
    suspend fun getProfileInfo(@Query("d") data: String): Response<ProfileInfoResponse>

    /**
     * categoryId fills the path, so null throws. page is a non-null Int and is always sent, e.g.
     * getCategory("12", 0, ...) requests /v2/categories/12 with page=0.
     */
    @GET("/v2/categories/{id}")
    suspend fun getCategory(
        @Path("id") categoryId: String?,
        @Query("page") pageIndex: Int,
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?
    ): Response<GetCategoryResponse>

    /**
     * Here page is nullable, so passing null requests the feed without any page parameter.
     */
    @GET("/v2/home-feed")
    suspend fun getHomeFeed(
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?,
        @Query("page") page: Int?
    ): Response<HomeFeedResponse>

    /**
     * Only productId is required, since it fills the path. printType, calendarLangId and monthId
     * are dropped from the URL when null.
     */
    @GET("/v2/products/{productId}/options?")
    suspend fun getProductOptions(
        @Path("productId") productId: Int?,
        @Query("printType") printType: String?,
        @Query("calendarLangId") calendarLangId: Int?,
        @Query("monthId") monthId: Int?,
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?): Response<OptionResponse>

    @GET("/v2/products/{productId}?")
    suspend fun getProductDetail(
        @Path("productId") productId: Int?,
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?
    ): Response<ProductDetailResponse>

    /**
     * Shares its path stem with getProductOptions and getProductDetail, and all three fail before
     * sending if productId is null.
     */
    @GET("/v2/products/{productId}/print-types?")
    suspend fun getPrintTypes(
        @Path("productId") productId: Int?,
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?
    ): Response<PrintTypeResponse>

    /**
     * Carries only the option id; no language, country or platform is sent.
     */
    @GET("/v2/options/{optionId}")
    suspend fun getOptionDetail(@Path("optionId") optionId: Int?): Response<OptionDetailResponse>

    /**
     * cityTownId is a non-null Int, so this call cannot hit the null-path failure that the Int?
     * variants can.
     */
    @GET("/v2/hoods/{cityTownId}")
    suspend fun getHoods(@Path("cityTownId") cityTownId: Int): Response<HoodResponse>

    @GET("/v2")
    suspend fun getRelatedProducts(@Query("d") data: String): Response<RelatedProductResponse>

    /**
     * This path has no leading slash, so Retrofit resolves v2/... against the base URL's own path,
     * while /v2... replaces that path with the host root. The two agree only when the base URL has
     * no path, which matters for every slash-less endpoint here.
     */
    @GET("v2/rich-search-data")
    suspend fun getRichSearchData(
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?
    ): Response<PopularSearchResponse>

    /**
     * id is a non-null Int, unlike the nullable product ids.
     */
    @GET("/v2/campaigns/{id}")
    suspend fun getCampaignDetail(
        @Path("id") id: Int,
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?
    ): Response<CampaignDetailResponse>

    @GET("/v2")
    suspend fun getAddOnProducts(@Query("d") data: String): Response<AddOnProductResponse>

    @GET("/v2/message-bar-announcement")
    suspend fun getMessageBarAnnouncement(
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?
    ): Response<MessageBarResponse>

    @GET("/v2")
    suspend fun getShipmentCountries(@Query("d") data: String): Response<ShipmentCountriesResponse>

    /**
     * Identity is only languageId and apiAccessKey; no country, platform, device or session fields
     * are sent. The path is slash-less, as in getRichSearchData.
     */
    @GET("v2/receivers/{receiverId}")
    suspend fun getReceiverInfo(
        @Path("receiverId") receiverId: Int,
        @Query("languageId") langId: Int?,
        @Query("apiAccessKey") apiKey: String?
    ): Response<GetReceiverInfoResponse>

    /**
     * getCargoList, getPayAtDoor and getCurrentCountry are d-style as well, so the d string
     * carries the whole request.
     */
    @GET("/v2")
    suspend fun getCargoList(@Query("d") data: String): Response<CargoListResponse>

    @GET("/v2")
    suspend fun getPayAtDoor(@Query("d") data: String): Response<PayAtDoorResponse>

    @GET("/v2")
    suspend fun getCurrentCountry(@Query("d") data: String): Response<CurrentCountryResponse>

    @POST("/v2")
    suspend fun saveReceiver(@Query("d") data: String): Response<ReceiverResponse>

    /**
     * The basket change goes in the body. The identity queries match getMyBasket's in the same
     * order, and both replies parse into GetCartResponse.
     */
    @POST("/v2/update-basket?")
    suspend fun updateBasket(
        @Query("apiAccessKey") apiKey: String?,
        @Query("sessionKey") sessionKey: String?,
        @Query("deviceId") deviceId: String?,
        @Query("userGuid") userGuid: String?,
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?,
        @Body updateBasketRequest: UpdateBasketRequest): Response<GetCartResponse>

    @GET("/v2")
    suspend fun getCheckComplete(@Query("d") data: String): Response<CheckCompleteResponse>

    /**
     * transactionId is a non-null Int, so it is always present in the query.
     */
    @GET("/v2/thank-you?")
    suspend fun getPaymentComplete(@Query("transactionId") transactionId: Int,
                                   @Query("languageId") langId: Int?,
                                   @Query("countryId") countryId: Int?,
                                   @Query("platformId") platformId: Int?): Response<PaymentCompleteResponse>

    /**
     * A plain GET with no body, sending the same identity fields as updateBasket.
     */
    @GET("/v2/get-my-basket")
    suspend fun getMyBasket(
        @Query("apiAccessKey") apiKey: String?,
        @Query("sessionKey") sessionKey: String?,
        @Query("deviceId") deviceId: String?,
        @Query("userGuid") userGuid: String?,
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?): Response<GetCartResponse>

    /**
     * Has the same path and parameters as addPhotoToBasket, so both send identical requests. The
     * query order here starts with languageId, unlike updateBasket.
     */
    @POST("/v2/add-to-basket")
    suspend fun addItemToBasket(
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?,
        @Query("userGuid") userGuid: String?,
        @Query("apiAccessKey") apiKey: String?,
        @Query("sessionKey") sessionKey: String?,
        @Query("deviceId") deviceId: String?,
        @Body addItemRequest: PhotoUploadRequest): Response<GetCartResponse>

    @POST("/v2/add-to-basket")
    suspend fun addPhotoToBasket(
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?,
        @Query("userGuid") userGuid: String?,
        @Query("apiAccessKey") apiKey: String?,
        @Query("sessionKey") sessionKey: String?,
        @Query("deviceId") deviceId: String?,
        @Body addItemRequest: PhotoUploadRequest): Response<GetCartResponse>

    @GET("/v2")
    suspend fun changePassword(@Query("d") data: String): Response<ChangePasswordResponse>

    @GET("/v2")
    suspend fun getOrderList(@Query("d") data: String): Response<OrderListResponse>

    @GET("/v2")
    suspend fun getOrderDetail(@Query("d") data: String): Response<OrderDetailResponse>

    /**
     * Identical to getNotificationList: the same d-style URL and the same NotificationResponse
     * model.
     */
    @GET("/v2")
    suspend fun getNotifications(@Query("d") data: String): Response<NotificationResponse>

    @GET("/v2/campaigns")
    suspend fun getCampaigns(
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?
    ): Response<CampaignsResponse>

    /**
     * Sends both a d query and a FenneFenRequest body to the slash-less credit-cart-payment path.
     * submitCreditCardPayment has the same signature and produces the same request.
     */
    @POST("v2/credit-cart-payment")
    suspend fun fenneFen(@Query("d") data: String, @Body request: FenneFenRequest): Response<CreditCardPaymentResponse>

    @POST("v2/credit-cart-payment")
    suspend fun submitCreditCardPayment(@Query("d") data: String, @Body request: FenneFenRequest): Response<CreditCardPaymentResponse>

    @GET("/v2")
    suspend fun getNotificationList(@Query("d") data: String): Response<NotificationResponse>

    @GET("/v2")
    suspend fun getTurkeyCities(@Query("d") data: String): Response<GetTurkeyCitiesResponse>

    /**
     * getPaymentInfoDetails and getPaymentInfo differ only in their names.
     */
    @GET("/v2")
    suspend fun getPaymentInfoDetails(@Query("d") data: String): Response<PaymentInfoResponse>

    @GET("/v2")
    suspend fun getPaymentInfo(@Query("d") data: String): Response<PaymentInfoResponse>

    /**
     * Posts to the same path as login with a LoginRequest body. It carries deviceModel where login
     * carries sessionKey, so no session hash is sent.
     */
    @POST("/v2/login?")
    suspend fun loginWithFacebook(
        @Body request: LoginRequest,
        @Query("languageId") languageId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?,
        @Query("userGuid") userGuid: String?,
        @Query("apiAccessKey") apiAccessKey: String?,
        @Query("deviceModel") deviceModel: String?,
        @Query("deviceId") deviceId: String?,
        @Query("pushToken") pushToken: String?): Response<LoginResponse>

    /**
     * Mirrors mergeAccount with deviceModel in place of sessionKey, and likewise has no pushToken.
     */
    @POST("/v2/merge-account ")
    suspend fun mergeFacebookAccount(
        @Body request: LoginRequest,
        @Query("languageId") languageId: Int?,
        @Query("countryId") countryId: Int?,
        @Query("platformId") platformId: Int?,
        @Query("userGuid") userGuid: String?,
        @Query("deviceModel") deviceModel: String?,
        @Query("apiAccessKey") apiAccessKey: String?,
        @Query("deviceId") deviceId: String?
    ): Response<LoginResponse>

    /**
     * These five d-style calls, like the postBaseRequest variants, all parse their reply into
     * BaseResponse.
     */
    @GET("/v2")
    suspend fun emailTransaction(@Query("d") data: String): Response<BaseResponse>

    @GET("/v2")
    suspend fun getTransaction(@Query("d") data: String): Response<BaseResponse>

    @GET("/v2")
    suspend fun getTransactionQuery(@Query("d") data: String): Response<BaseResponse>

    @GET("/v2")
    suspend fun sendGiftNote(@Query("d") data: String): Response<BaseResponse>

    @GET("/v2")
    suspend fun updateProfile(@Query("d") data: String): Response<BaseResponse>

    // Newer-generation screens: the address book, its cargo companies and the jet
    // (same-day delivery) places.

    /**
     * The user's addresses; addressId, when sent, marks the one to show as selected.
     */
    @GET("v2/addresses")
    suspend fun getAddresses(
        @Query("addressId") addressId: Int?,
        @Query("languageId") langId: Int?,
        @Query("apiAccessKey") apiKey: String?
    ): Response<AddressListResponse>

    /**
     * Removes an address from the user's address book.
     */
    @DELETE("v2/addresses/{addressId}")
    suspend fun deleteAddress(
        @Path("addressId") addressId: Int,
        @Query("languageId") langId: Int?,
        @Query("apiAccessKey") apiKey: String?
    ): Response<BaseResponse>

    /**
     * Makes an address of the book the one to deliver to.
     */
    @POST("v2/addresses/{addressId}/select")
    suspend fun selectAddress(
        @Path("addressId") addressId: Int,
        @Query("languageId") langId: Int?,
        @Query("apiAccessKey") apiKey: String?
    ): Response<BaseResponse>

    /**
     * Reads into the same AddressListResponse model as getAddresses but takes no addressId to mark
     * a selection.
     */
    @GET("v2/marketplace-addresses")
    suspend fun getMarketplaceAddresses(
        @Query("languageId") langId: Int?,
        @Query("apiAccessKey") apiKey: String?
    ): Response<AddressListResponse>

    /**
     * isJet asks for the companies that deliver the same day instead of the usual cargo list.
     */
    @GET("v2/addresses/{addressId}/cargo-companies")
    suspend fun getAddressCargoList(
        @Path("addressId") addressId: Int,
        @Query("isJet") isJet: Boolean,
        @Query("languageId") langId: Int?,
        @Query("apiAccessKey") apiKey: String?
    ): Response<CargoListResponse>

    /**
     * First of the jet place lookups: getJetTowns takes a cityId and getJetHoods takes a townId,
     * each filling its path.
     */
    @GET("/v2/jet/cities")
    suspend fun getJetCities(@Query("languageId") langId: Int?): Response<JetCitiesResponse>

    /**
     * cityId is Int? but fills the path, so a null value throws before anything is sent.
     */
    @GET("/v2/jet/towns/{cityId}")
    suspend fun getJetTowns(@Path("cityId") cityId: Int?, @Query("languageId") langId: Int?): Response<JetTownsResponse>

    @GET("/v2/jet/hoods/{townId}")
    suspend fun getJetHoods(@Path("townId") townId: Int?, @Query("languageId") langId: Int?): Response<JetHoodsResponse>

    /**
     * The districts that get same-day delivery, and the note for the others.
     */
    @GET("/v2/same-day-delivery-districts")
    suspend fun getSameDeliveryDistricts(
        @Query("languageId") langId: Int?,
        @Query("countryId") countryId: Int?
    ): Response<SameDeliveryDistrictResponse>

    /**
     * The customization form of a dynamic product.
     */
    @GET("/v2/products/{productId}/customization")
    suspend fun getDynamicProduct(
        @Path("productId") productId: Int?,
        @Query("languageId") langId: Int?
    ): Response<DynamicProductResponse>

    /**
     * A product for same-day delivery to a hood, with what the screen does next.
     */
    @GET("/v2/jet/products/{productId}")
    suspend fun getJetProductDetail(
        @Path("productId") productId: Int?,
        @Query("hoodId") hoodId: Int?,
        @Query("languageId") langId: Int?
    ): Response<ProductDetailResponse>
}

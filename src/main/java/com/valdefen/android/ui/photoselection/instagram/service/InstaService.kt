/*
 * Declares the Retrofit calls for sign-in and the feed. They exchange an authorization code for a
 * token, swap that token for a long-lived one, then use a token to fetch the user's profile and
 * paged media, each parsed into this package's models.
 */
package com.valdefen.android.ui.photoselection.instagram.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface InstaService {
    companion object {
        const val INSTA_AUTH_URL = "https://api.instagram.com/oauth/access_token"
    }
    @FormUrlEncoded
    @POST
    fun exchangeCodeForToken(
        @Url url:String,
        @Field("client_id") client_id:String,
        @Field("client_secret") client_secret:String,
        @Field("code") code:String,
        @Field("grant_type") grant_type:String,
        @Field("redirect_uri") redirect_uri:String
    ): Call<IGTokenResponse>
    /**
     * The path begins with a slash, so Retrofit resolves it from the host root of the base URL.
     */
    @GET("/access_token?grant_type=ig_exchange_token")
    fun getLongLivedToken(
        @Query("access_token") access_token:String,
        @Query("client_secret") client_secret:String
    ): Call<IGLongTokenResponse>
    @GET("/me?fields=id,username,media_count")
    fun getUserInfo(@Query("access_token") access_token:String): Call<InstagramUser>
    /**
     * Asks for 25 items per page; after takes the InstaCursor.after value of the previous page to
     * fetch the next one.
     */
    @GET("/me/media?fields=id,media_type,media_url,username,timestamp,children{media_url,media_type}&limit=25")
    fun getUserMedia(@Query("access_token") access_token:String,
        @Query("after") after:String): Call<InstaMediaResponse>
}

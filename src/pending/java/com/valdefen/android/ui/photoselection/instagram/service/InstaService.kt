package com.valdefen.android.ui.photoselection.instagram.service

import a3.d
import a3.i0.c
import a3.i0.e
import a3.i0.f_2
import a3.i0.m
import a3.i0.r
import a3.i0.v

interface InstaService {
    companion object {
        /**
         * This is a full URL passed through the url parameter of exchangeCodeForToken, since that
         * call does not use the relative base path.
         */
        const val INSTA_AUTH_URL = "https://api.instagram.com/oauth/access_token"
    }
    @e
    @m
    fun exchangeCodeForToken(
        @v url:String,
        @c("client_id") client_id:String,
        @c("client_secret") client_secret:String,
        @c("code") code:String,
        @c("grant_type") grant_type:String,
        @c("redirect_uri") redirect_uri:String
    ): d<IGTokenResponse>
    /**
     * The grant_type is fixed in the path; only the short-lived token and the client secret vary.
     */
    @f_2("/access_token?grant_type=ig_exchange_token")
    fun getLongLivedToken(
        @r("access_token") access_token:String,
        @r("client_secret") client_secret:String
    ): d<IGLongTokenResponse>
    @f_2("/me?fields=id,username,media_count")
    fun getUserInfo(@r("access_token") access_token:String): d<InstagramUser>
    /**
     * Returns up to 25 items per page; after takes the cursor from InstaPage.cursors to fetch the
     * following page.
     */
    @f_2("/me/media?fields=id,media_type,media_url,username,timestamp,children{media_url,media_type}&limit=25")
    fun getUserMedia(@r("access_token") access_token:String,
        @r("after") after:String): d<InstaMediaResponse>
}

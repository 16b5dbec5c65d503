package com.valdefen.android.app

import app.core.AppContext
import app.di.ValdefenAppBase
import ly.img.android.PESDKInit

/**
 * The Application of the manifest: its base builds the injection graph (app/di/AppComponent) and
 * injects the app before onCreate.
 */
class ValdefenApp : ValdefenAppBase() {

    override fun onCreate() {
        super.onCreate()
        // The photo editor reads the application through AppContext ("Please Call PESDK.init() in
        // Application onCreate"); nothing else sets it.
        AppContext.appContext = this
        // Started after AppContext is set, because the editor reads the application from it.
        PESDKInit.init()
    }
}

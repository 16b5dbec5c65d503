package com.valdefen.android.app

import app.di.ValdefenAppBase

/**
 * The Application of the manifest: its base builds the injection graph (app/di/AppComponent) and
 * injects the app before onCreate.
 */
class ValdefenApp : ValdefenAppBase()

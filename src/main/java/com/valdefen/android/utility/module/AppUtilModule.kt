/*
 * Hilt module installed in the app-wide singleton component; it declares no bindings.
 */
package com.valdefen.android.utility.module

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class AppUtilModule {
}

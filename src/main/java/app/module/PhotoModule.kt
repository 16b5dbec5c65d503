package app.module

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Module of the photo helpers (PhotoUtils) and the Facebook app events logger; the application
 * component builds both once.
 */
@Module
@InstallIn(SingletonComponent::class)
class PhotoModule {
}

/*
 * An empty singleton object with no members or values.
 */
package com.valdefen.android.utility.photosdk

object PhotoSdkConfig

package com.google.firebase.ktx

/**
 * Stand-in for Firebase's Kotlin entry object (Firebase needs Google Play services and a Firebase
 * project, which this host lacks): the receiver of the service accessors.
 */
object Firebase

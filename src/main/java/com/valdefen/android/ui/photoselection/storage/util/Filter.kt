/*
 * Generic marker type with no members, parameterized only by T.
 */
package com.valdefen.android.ui.photoselection.storage.util

interface Filter<T>

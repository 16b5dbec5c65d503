/*
 * Declares an empty interface with no members; neither helper implements it.
 */
package com.valdefen.android.utility.analytics

interface AnalyticsHelper {

}

/*
 * Pairs a layout fragment with an integer index as read-only properties.
 */
package app.nav

class NavigationTarget(val navigationFragment: LayoutFragment, val index: Int)

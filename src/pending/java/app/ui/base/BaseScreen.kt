package app.ui.base

import q2.r.c0

/**
 * Screens extend c0 through this type so they share one base class.
 */
abstract class BaseScreen : c0()

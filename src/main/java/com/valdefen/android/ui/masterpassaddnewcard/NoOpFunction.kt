/*
 * Provides a callback that does nothing when invoked, with five shared instances that differ only
 * in a private index that nothing reads.
 */
package com.valdefen.android.ui.masterpassaddnewcard

/**
 * Hiçbir işlem yapmayan geri çağırma.
 */
class NoOpFunction(private val index: Int) : () -> Unit {
    override fun invoke(): Unit {}

    companion object {

        val FIRST: NoOpFunction = NoOpFunction(0);
        val SECOND: NoOpFunction = NoOpFunction(1);
        val THIRD: NoOpFunction = NoOpFunction(2);
        val FOURTH: NoOpFunction = NoOpFunction(3);
        val FIFTH: NoOpFunction = NoOpFunction(4);
    }
}

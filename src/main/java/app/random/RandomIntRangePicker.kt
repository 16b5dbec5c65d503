/*
 * Picks an int from a range that is re-read from its supplier on every pick.
 */
package app.random

class RandomIntRangePicker(private val rangeSupplier: () -> IntRange) : RandomSeedable {
    private val rng = LcgRandom()

    override fun reseed(seed: Long) {
        rng.reseed(seed)
    }

    fun pick(): Int {
        // After reseed(1), the range 3..5 gives 3 + 16807 % 3, which is 4.
        return rng.nextIntInRange(rangeSupplier())
    }
}

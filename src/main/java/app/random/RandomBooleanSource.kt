/*
 * Returns true when a draw from 0 until offset + span lands at or above offset.
 */
package app.random

class RandomBooleanSource(private val offset: Int = 1, private val span: Int = 1) : RandomSeedable {
    private val rng = LcgRandom()

    override fun reseed(seed: Long) {
        rng.reseed(seed)
    }

    fun nextBoolean(): Boolean {
        // With the defaults this is nextInt(2), which is true on a remainder of 1.
        return rng.nextInt(offset + span) >= offset
    }
}

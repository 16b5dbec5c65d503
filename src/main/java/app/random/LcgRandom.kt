/*
 * Produces pseudo-random ints from a multiplicative congruential step on an int state kept in
 * seed; range and list picks build on nextInt.
 */
package app.random

class LcgRandom(private var seed: Long = System.nanoTime()) : RandomSeedable {
    override fun reseed(seed: Long) {
        this.seed = seed
    }

    fun nextInt(bound: Int): Int {
        // toInt keeps only the low 32 bits of the Long seed.
        val seedHex = seed.toInt()
        val hi = seedHex / 127773
        val lo = seedHex % 127773
        // Traced with seed 1: hi is 0, lo is 1 and t is 16807, so the state becomes 16807 and
        // nextInt(10) returns 7.
        val t = 16807 * lo - 2836 * hi
        val nt = if (t <= 0) t + Int.MAX_VALUE else t
        val rnd = if (nt == -1) 2147483646 else nt
        seed = rnd.toLong()
        // A bound of 0 throws ArithmeticException.
        return rnd % bound
    }

    fun nextIntInRange(range: IntRange): Int {
        return range.first + nextInt(range.last - range.first + 1)
    }

    fun <T> pickFrom(from: List<T>): T {
        return from[nextInt(from.size)]
    }
}

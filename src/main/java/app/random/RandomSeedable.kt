/*
 * Lets callers restart a random source from a chosen seed. The picker classes pass the seed on to
 * their own LcgRandom.
 */
package app.random

interface RandomSeedable {
    fun reseed(seed: Long)
}

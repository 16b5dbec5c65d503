/*
 * Picks a random element from a list that is fetched again from its supplier on every pick.
 */
package app.random

class RandomListElement<T>(private val listSupplier: () -> List<T>) : RandomSeedable {
    private val rng = LcgRandom()

    override fun reseed(seed: Long) {
        rng.reseed(seed)
    }

    fun pick(): T {
        return rng.pickFrom(listSupplier())
    }
}

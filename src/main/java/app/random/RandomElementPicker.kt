/*
 * Picks a random array element; the array is fetched again from its supplier on every pick.
 */
package app.random

class RandomElementPicker<T>(private val listSupplier: () -> Array<T>) : RandomSeedable {
    private val rng = LcgRandom()

    override fun reseed(seed: Long) {
        rng.reseed(seed)
    }

    fun pick(): T {
        val list = listSupplier()
        return list[rng.nextInt(list.size)]
    }
}

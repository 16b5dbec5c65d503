/*
 * Creates an empty PoolWrapper whenever PoolWrapperPool has no free one.
 */
package app.util.pool

object PoolWrapperFactory : () -> PoolWrapper {
    override fun invoke(): PoolWrapper {
        return PoolWrapper()
    }
}

/*
 * RandomFactory that builds a new DefaultRandom on every createRandom call.
 */
package unnamed

import kotlin.random.Random

open class DefaultRandomFactory : RandomFactory() {
    override fun createRandom(): Random {
        return DefaultRandom()
    }
}

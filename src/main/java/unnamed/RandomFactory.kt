package unnamed

import kotlin.random.Random

/**
 * Creates the Random the platform uses by default.
 */
abstract class RandomFactory {
    abstract fun createRandom(): Random
}

/** The default platform random is the per-thread one. */
internal typealias DefaultRandom = ThreadLocalRandomSource

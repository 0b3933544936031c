package unnamed

/**
 * Two-argument function. It extends kotlin.Function so it can be used where a function type is
 * expected.
 */
interface BiFunction<P1 : Any?, P2 : Any?, R : Any?> : kotlin.Function<R> {
    fun invoke(p1: P1, p2: P2): R
}

package unnamed

/**
 * One-argument function (the one-argument sibling of BiFunction); a suspend block takes its
 * continuation through it.
 */
interface ContinuationBlock<in P1, out R> : kotlin.Function<R> {
    operator fun invoke(p1: P1): R
}

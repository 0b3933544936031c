/*
 * Function type that takes two arguments and returns one result.
 */
package unnamed

interface BiFunction<in P1 : Any?, in P2 : Any?, out R : Any?> : kotlin.Function<R> {
    fun invoke(p1: P1, p2: P2): R
}

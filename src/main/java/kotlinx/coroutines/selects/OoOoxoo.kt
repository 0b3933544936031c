/*
 * Contract for registering blocks run against a Continuation of R, either after a timeout or per
 * clause.
 */
package kotlinx.coroutines.selects

import kotlin.coroutines.Continuation
import unnamed.BiFunction
import unnamed.ContinuationBlock

internal interface OoOoxoo<in R> {
    fun OoOoxoo(timeMillis: Long, block: ContinuationBlock<Continuation<R>, Any?>)

    fun <Q> OoOoxoo(clause: oxoX0xo<Q>, block: BiFunction<Q, Continuation<R>, Any?>)
}

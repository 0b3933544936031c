/*
 * Generic contract with R in input position only, producing a Continuation of R, with overloads
 * taking an operation, descriptor, exception or handle.
 */
package kotlinx.coroutines.selects

import kotlin.coroutines.Continuation
import kotlinx.coroutines.XxXX
import kotlinx.coroutines.internal.OxOo
import kotlinx.coroutines.internal.Oxxxoxo0oX

internal interface OXxxo0O<in R> {
    fun OXxxo0O(): Boolean

    fun OoOoxoo(op: OxOo): Any?

    fun OoOoxoo(desc: Oxxxoxo0oX.x0ooo): Any?

    fun OoOoxoo(): Continuation<R>

    fun OoOoxoo(exception: Throwable)

    fun OoOoxoo(handle: XxXX)

    fun oXxX0OX(): Boolean
}

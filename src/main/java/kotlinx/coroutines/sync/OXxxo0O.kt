/*
 * Contract that takes a Unit continuation, or is called with no arguments.
 */
package kotlinx.coroutines.sync

import kotlin.coroutines.Continuation

internal interface OXxxo0O {
    fun OoOoxoo(continuation: Continuation<Unit>): Any?

    fun OoOoxoo()
}

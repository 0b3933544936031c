// Stand-in for two renamed kotlinx.coroutines internals (disposable handle, cancel handler) that the tree's
// coroutines copies name; the real jar holds them under other names.
package kotlinx.coroutines

/** A handle a select can dispose of when it completes. */
interface XxXX

/** A cancellation handler: invoked with the cause when its continuation is cancelled. */
abstract class XoxXXoOoxX : (Throwable?) -> Unit {
    abstract fun OoOoxoo(cause: Throwable?)
}

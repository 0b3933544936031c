/*
 * A platform implementation whose addSuppressed delegates to Throwable.addSuppressed, recording
 * exception as suppressed by cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

open class SuppressingExceptionStrategy : kotlin.internal.PlatformImplementations() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}

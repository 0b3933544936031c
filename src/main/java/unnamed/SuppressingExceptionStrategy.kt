package unnamed

open class SuppressingExceptionStrategy : kotlin.internal.PlatformImplementations() {
    /**
     * Hands the suppressed exception straight to Throwable.addSuppressed on the cause.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}

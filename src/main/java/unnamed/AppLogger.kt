/*
 * Forwards tagged messages at four severity levels to the logger held by AppLoggerConfig. The flag
 * and the logger are read again on every call, so changing either takes effect on the next
 * message.
 */
package unnamed

/**
 * Each method does nothing unless AppLoggerConfig.isEnabled is true; dropped
 * messages are not kept.
 */
object AppLogger {

    fun d(tag: String, msg: String) {
        if (!AppLoggerConfig.isEnabled) return
        AppLoggerConfig.logger.debug(tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (!AppLoggerConfig.isEnabled) return
        AppLoggerConfig.logger.info(tag, msg)
    }

    fun w(tag: String, msg: String) {
        if (!AppLoggerConfig.isEnabled) return
        AppLoggerConfig.logger.warn(tag, msg)
    }

    fun e(tag: String, msg: String) {
        if (!AppLoggerConfig.isEnabled) return
        AppLoggerConfig.logger.error(tag, msg)
    }

    /**
     * Only overload that passes a Throwable through to the logger.
     */
    fun e(tag: String, msg: String, error: Throwable) {
        if (!AppLoggerConfig.isEnabled) return
        AppLoggerConfig.logger.error(tag, msg, error)
    }
}

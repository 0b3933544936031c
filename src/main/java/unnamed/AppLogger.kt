package unnamed

/**
 * Each method does nothing unless ConfigHolder2.isEnabled is true; dropped
 * messages are not kept.
 */
object AppLogger {

    fun d(tag: String, msg: String) {
        if (!ConfigHolder2.isEnabled) return
        ConfigHolder2.logger.debug(tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (!ConfigHolder2.isEnabled) return
        ConfigHolder2.logger.info(tag, msg)
    }

    fun w(tag: String, msg: String) {
        if (!ConfigHolder2.isEnabled) return
        ConfigHolder2.logger.warn(tag, msg)
    }

    fun e(tag: String, msg: String) {
        if (!ConfigHolder2.isEnabled) return
        ConfigHolder2.logger.error(tag, msg)
    }

    fun e(tag: String, msg: String, error: Throwable) {
        if (!ConfigHolder2.isEnabled) return
        ConfigHolder2.logger.error(tag, msg, error)
    }
}

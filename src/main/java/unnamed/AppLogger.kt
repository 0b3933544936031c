package unnamed

/**
 * Each method does nothing unless ConfigHolder2.enabled is true and a provider is set; dropped
 * messages are not kept.
 */
object AppLogger {

    fun d(tag: String, msg: String) {
        if (!ConfigHolder2.enabled) return
        ConfigHolder2.provider?.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (!ConfigHolder2.enabled) return
        ConfigHolder2.provider?.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        if (!ConfigHolder2.enabled) return
        ConfigHolder2.provider?.w(tag, msg)
    }

    fun e(tag: String, msg: String) {
        if (!ConfigHolder2.enabled) return
        ConfigHolder2.provider?.e(tag, msg)
    }

    fun e(tag: String, msg: String, error: Throwable) {
        if (!ConfigHolder2.enabled) return
        ConfigHolder2.provider?.e(tag, msg, error)
    }
}

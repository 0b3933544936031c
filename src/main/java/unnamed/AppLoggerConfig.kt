package unnamed

/**
 * The logger defaults to AndroidLogger and can only be reassigned inside this object.
 */
object AppLoggerConfig {

    var logger: Logger = AndroidLogger(); private set
    
    private var enabled = false

    val isEnabled: Boolean
        get() = enabled

}

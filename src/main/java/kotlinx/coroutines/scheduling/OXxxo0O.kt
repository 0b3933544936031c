package kotlinx.coroutines.scheduling

/**
 * Stateless singleton: its mode is always 0 and its completion hook does nothing.
 */
internal object OXxxo0O : xooO {
    /**
     * Never reassigned, so every call to OoOoxoo returns 0.
     */
    private val OxOo: Int = 0

    override fun OoOoxoo(): Int = OxOo

    override fun OxOo() {
    }
}

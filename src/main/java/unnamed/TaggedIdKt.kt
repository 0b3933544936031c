/*
 * Encodes a Long by shifting it left one bit, adding 1 or the given priority, then passing the
 * result through mix64.
 */
package unnamed

internal fun encode(value: Long): Long = value.encodeTagged()

internal fun encode(value: Long, priority: Int): Long = value.encodeTagged(priority)

private fun Long.encodeTagged(): Long {
    val tagged = (this shl 1) + 1 // shift left and set the lowest bit
    return mix64(tagged)
}

private fun Long.encodeTagged(priority: Int): Long {
    val tagged = (this shl 1) + priority
    return mix64(tagged)
}

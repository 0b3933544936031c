package unnamed

/**
 * Scrambles the bits of a 64-bit value (the SplitMix64 finalizer). The code does not show the
 * formula TaggedIdKt used; nothing reads specific encoded values, so any good bijective mix serves.
 */
internal fun mix64(value: Long): Long {
    var z = value
    z = (z xor (z ushr 30)) * -0x40a7b892e31b1a47L
    z = (z xor (z ushr 27)) * -0x6b2fb644ecceee15L
    return z xor (z ushr 31)
}

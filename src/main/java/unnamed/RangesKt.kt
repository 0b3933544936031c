package unnamed

/**
 * Both ends are included. The range is empty when to is greater than this.
 */
infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}


internal infix fun Int.until(to: Int): IntRangeValue {
    // to - 1 would wrap to Int.MAX_VALUE at Int.MIN_VALUE, so that case returns empty. For
    // example, 0 until 3 covers 0..2.
    return if (to <= Int.MIN_VALUE) IntRangeValue.EMPTY else IntRangeValue(this, to - 1)
}

/**
 * For example, 7.coerceAtMost(5) is 5.
 */
fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value lies between [minimumValue] and [maximumValue].
 *
 * @return this value if it lies in the range, or [minimumValue] if this value is less than [minimumValue],
 * or [maximumValue] if this value is greater than [maximumValue].
 */
internal fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Inverted bounds throw rather than pick a side. For example, 5.coerceIn(1, 3) is 3.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 */
fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 */
fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

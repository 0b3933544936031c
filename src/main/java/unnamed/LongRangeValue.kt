/*
 * An inclusive Long progression with step 1 where all empty ranges compare equal and share the
 * hash -1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

class LongRangeValue(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1L) {
    companion object {
        private val EMPTY = LongRangeValue(1L, 0L)
    }

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
        other is LongRangeValue && if (isEmpty()) other.isEmpty() else first == other.first && last == other.last

    /**
     * Each bound is folded by xoring its high 32 bits into its low bits before the two are
     * combined and truncated to Int.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"
}

/*
 * An inclusive Int progression with step 1 whose equality and hash treat every empty range as the
 * same value. Any range with start greater than end matches EMPTY.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

class IntRangeValue(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    companion object {
        val EMPTY = IntRangeValue(1, 0)
    }

    val startBoxed: Int?
        get() = first

    val endBoxed: Int?
        get() = last

    override fun isEmpty(): Boolean = first > last

    /**
     * Every empty range equals every other one, e.g. 5..2 equals 1..0, which matches the constant
     * -1 hash below.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRangeValue && if (isEmpty()) other.isEmpty() else first == other.first && last == other.last

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun toString(): String = "$first..$last"
}

/*
 * Compares nullable Comparables, ordering null before any non-null value and treating two nulls as
 * equal.
 */
package unnamed

object NullSafeComparator {
    @JvmStatic
    fun <T : Comparable<T>?> compareNullable(o1: T, o2: T): Int {
        return when {
            o1 === o2 -> {
                0
            }
            o1 == null -> -1
            o2 == null -> 1
            else -> o1.compareTo(o2)
        }
    }
}

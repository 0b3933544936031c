/*
 * Holds start and end coordinates; only the end pair is readable from outside.
 */
package unnamed

class Bounds(private val startX: Double, private val startY: Double, val endX: Double, val endY: Double)

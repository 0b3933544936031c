/*
 * Private subclass of NullSafeComparator that adds no members.
 */
package unnamed

private class DefaultLegacyHolder : NullSafeComparator()

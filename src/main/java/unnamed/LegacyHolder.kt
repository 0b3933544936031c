/*
 * Declares an empty private class with no members or supertype.
 */
package unnamed

private class LegacyHolder

/*
 * Declares a final subclass of xoxx0OoX0 that adds no members.
 */
package unnamed;

public final class EmptyDexSectionDiff extends xoxx0OoX0 {
}

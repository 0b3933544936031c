/*
 * Deprecated, empty abstract base class with no members to inherit.
 */
package unnamed;

@Deprecated
public abstract class LegacyBase {

}

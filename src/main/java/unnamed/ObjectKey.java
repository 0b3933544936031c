/*
 * Pairs a weakly held object with a KeyOwner tag for use as a hash key, matching the object by
 * identity and the tag by equals.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class ObjectKey {
    public WeakReference<Object> reference;
    public KeyOwner tag;
    /**
     * Captured up front so the hash stays the same after the referent is collected.
     */
    private final int objectHash;

    public ObjectKey(Object object, KeyOwner keyOwner) {
        this.reference = new WeakReference<>(object);
        this.objectHash = System.identityHashCode(object);
        this.tag = keyOwner;
    }

    @Override
    public boolean equals(Object object) {
        // Two keys whose referents were both collected compare equal (null == null) when their
        // tags match.
        if ((object instanceof ObjectKey) && this.reference.get() == ((ObjectKey) object).reference.get() && this.tag.equals(((ObjectKey) object).tag)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.objectHash + this.tag.id.hashCode();
    }
}

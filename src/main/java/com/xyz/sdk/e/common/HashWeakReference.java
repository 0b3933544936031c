package com.xyz.sdk.e.common;

import java.lang.ref.WeakReference;

/** A weak reference that equals another one to the same object, so it can key sets and maps. */
public class HashWeakReference<T> extends WeakReference<T> {
    private final int hash;

    public HashWeakReference(T referent) {
        super(referent);
        hash = System.identityHashCode(referent);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HashWeakReference)) {
            return false;
        }
        Object mine = get();
        return mine != null && mine == ((HashWeakReference<?>) o).get();
    }

    @Override
    public int hashCode() {
        return hash;
    }
}

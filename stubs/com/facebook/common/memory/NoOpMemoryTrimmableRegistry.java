/*
 * One shared registry that ignores every registration.
 */
package com.facebook.common.memory;

/** Stand-in for Fresco's NoOpMemoryTrimmableRegistry: registrations are ignored. */
public class NoOpMemoryTrimmableRegistry implements MemoryTrimmableRegistry {
    private static final NoOpMemoryTrimmableRegistry instance = new NoOpMemoryTrimmableRegistry();

    public static NoOpMemoryTrimmableRegistry getInstance() {
        return instance;
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
    }
}

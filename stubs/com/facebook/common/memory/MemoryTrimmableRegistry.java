package com.facebook.common.memory;

/** Stand-in for Fresco's MemoryTrimmableRegistry. */
public interface MemoryTrimmableRegistry {
    void registerMemoryTrimmable(MemoryTrimmable trimmable);
}

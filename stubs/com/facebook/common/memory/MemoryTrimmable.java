package com.facebook.common.memory;

/** Stand-in for Fresco's MemoryTrimmable. */
public interface MemoryTrimmable {
    void trim(MemoryTrimType trimType);
}

package com.facebook.common.memory;

/** Stand-in for Fresco's renamed memory-trimmable registry. */
public interface OxOo {
    void registerMemoryTrimmable(MemoryTrimmable trimmable);
}

package com.facebook.common.memory;

/** Stand-in for Fresco's MemoryTrimType: how hard memory is to be trimmed. */
public enum MemoryTrimType {
    OnCloseToDalvikHeapLimit, OnSystemLowMemoryWhileAppInForeground, OnSystemLowMemoryWhileAppInBackground, OnAppBackgrounded
}

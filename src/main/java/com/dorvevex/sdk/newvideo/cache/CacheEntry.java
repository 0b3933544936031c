package com.dorvevex.sdk.newvideo.cache;

/** A cached ad video, kept by its URL (unnamed.VideoCache). */
public class CacheEntry {
}

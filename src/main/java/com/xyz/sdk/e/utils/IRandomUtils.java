package com.xyz.sdk.e.utils;

/** The SDK's random source (a component callers hold; they call nothing on it yet). */
public interface IRandomUtils {
}

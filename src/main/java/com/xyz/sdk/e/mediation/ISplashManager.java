package com.xyz.sdk.e.mediation;

/** Loads and shows splash ads of one code id (its members come with the splash loaders). */
public interface ISplashManager {
}

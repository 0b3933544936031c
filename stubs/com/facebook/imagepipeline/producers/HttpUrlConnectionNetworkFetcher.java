package com.facebook.imagepipeline.producers;

/** Stand-in for Fresco's HttpUrlConnectionNetworkFetcher, the default network fetcher. */
public class HttpUrlConnectionNetworkFetcher implements NetworkFetcher {
}

package com.xyz.sdk.e.network.err;

/** An answer that arrived but could not be read. */
public class ParseError extends Exception {
    public ParseError(Throwable cause) {
        super(cause);
    }
}

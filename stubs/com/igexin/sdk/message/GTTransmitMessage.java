package com.igexin.sdk.message;

/** Stand-in for Getui's transparent message: the payload the server sent. */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}

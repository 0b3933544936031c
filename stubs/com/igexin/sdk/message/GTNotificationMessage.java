package com.igexin.sdk.message;

/** Stand-in for Getui's notification message (the stand-in posts none; the app posts its own). */
public class GTNotificationMessage {
}

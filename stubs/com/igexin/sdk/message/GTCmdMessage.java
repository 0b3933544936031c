package com.igexin.sdk.message;

/** Stand-in for Getui's command result message (the stand-in sends none). */
public class GTCmdMessage {
}

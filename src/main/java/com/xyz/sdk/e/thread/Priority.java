package com.xyz.sdk.e.thread;

/** How soon the task queue runs a task: IMMEDIATE before NORMAL before LOW. */
public enum Priority {
    IMMEDIATE, NORMAL, LOW
}

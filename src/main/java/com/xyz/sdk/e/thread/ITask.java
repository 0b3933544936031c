package com.xyz.sdk.e.thread;

/** A unit of background work for the SDK's task queue. */
public interface ITask extends Runnable {
    Priority priority();

    String name();
}

package com.xyz.sdk.e.thread;

/** Runs the SDK's tasks off the main thread, by priority. */
public interface ITaskQueue {
    void enqueue(ITask task);
}

package com.facebook.datasource;

/**
 * Stand-in for Fresco's AbstractDataSource: takes results, a failure or progress until it is
 * finished or closed.
 */
public abstract class AbstractDataSource<T> implements DataSource<T> {
    private float progress;
    private boolean finished;
    private boolean closed;

    /** Takes a result; the last one finishes the source. False once finished or closed. */
    protected synchronized boolean setResult(T value, boolean isLast) {
        if (finished || closed) {
            return false;
        }
        if (isLast) {
            finished = true;
            progress = 1f;
        }
        return true;
    }

    /** Fails the source. False once finished or closed. */
    protected synchronized boolean setFailure(Throwable throwable) {
        if (finished || closed) {
            return false;
        }
        finished = true;
        return true;
    }

    /** Sets the progress; it never goes back. */
    protected synchronized boolean setProgress(float value) {
        if (finished || closed || value < progress) {
            return false;
        }
        progress = value;
        return true;
    }

    /** Whether the source is closed. */
    public synchronized boolean isClosed() {
        return closed;
    }

    /** Whether a last result or a failure has arrived. */
    public synchronized boolean isFinished() {
        return finished;
    }

    /** Closes the source; false if it already was. */
    public synchronized boolean close() {
        if (closed) {
            return false;
        }
        closed = true;
        return true;
    }
}

/*
 * Declares spark-update notifications, one bare and one that carries an integer progress.
 */
package com.fenvenex.shadow.widget;

public interface SparkCallback {
    public void onSparkUpdate();

    public void onSparkUpdate(int progress);
}

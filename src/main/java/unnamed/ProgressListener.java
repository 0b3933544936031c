/*
 * Callback that reports progress as a percent together with a total.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(int percent, int total);
}

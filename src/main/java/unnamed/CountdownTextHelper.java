/*
 * Samples the microphone as 16-bit mono PCM at 8000 Hz. While started, it reads one buffer every
 * 500 ms on the main thread and turns the buffer's mean power into decibels for onDurationChanged.
 * start first calls stop, which removes the pending read and releases the recorder, so a restart
 * never leaves two recorders.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

/**
 * Listens to the user chanting through the microphone while started, and tells the listener the
 * loudness (dB) twice a second.
 */
public class CountdownTextHelper {
    /** What the chanting cover hears: a line of text to show, and the chanting's loudness. */
    public interface TimedTextListener {
        void onTimedText(String text);

        void onDurationChanged(double duration);
    }

    private static final int SAMPLE_RATE = 8000;
    private final TimedTextListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioRecord recorder;
    private short[] buffer;

    private final Runnable measure = new Runnable() {
        @Override
        public void run() {
            int read = recorder.read(buffer, 0, buffer.length);
            if (read > 0) {
                double sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += (double) buffer[i] * buffer[i];
                }
                // Decibels of the mean squared sample, floored at 1 so silence gives 0 dB; for
                // example a mean power of 1,000,000 gives 60, and a full-scale sample of 32767
                // gives about 90.3.
                listener.onDurationChanged(10 * Math.log10(Math.max(sum / read, 1)));
            }
            handler.postDelayed(this, 500);
        }
    };

    public CountdownTextHelper(TimedTextListener listener) {
        this.listener = listener;
    }

    public void start() {
        stop();
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 1600));
            recorder.startRecording();
        } catch (RuntimeException e) {
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            return;
        }
        // The recorder's buffer size is in bytes, so half of it in shorts holds one read; the
        // floor of 1600 bytes means 800 samples, a tenth of a second.
        buffer = new short[Math.max(size, 1600) / 2];
        handler.post(measure);
    }

    public void stop() {
        handler.removeCallbacks(measure);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}

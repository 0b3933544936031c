package com.qsmy.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the SVGA parser (the SVGA player fork is not served). An animation asset here
 * holds its timeline as properties ({@code frames}, {@code fps}); the parse answers on the main
 * thread.
 */
public class SVGAParser {
    /** The parse's answer: the animation, or the error and the asset's name. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError(Exception e, String alias);
    }

    /** The shared parser. */
    public static final class Companion {
        private static final SVGAParser SHARED = new SVGAParser();

        public static SVGAParser shareParser() {
            return SHARED;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    /** Sets the context whose assets are parsed. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Parses an asset. */
    public void decodeFromAssets(String assetName, ParseCompletion callback) {
        Properties timeline = new Properties();
        try (InputStream in = context.getAssets().open(assetName)) {
            timeline.load(in);
            SVGAVideoEntity item = new SVGAVideoEntity(Integer.parseInt(timeline.getProperty("frames").trim()),
                    Integer.parseInt(timeline.getProperty("fps", "20").trim()));
            main.post(() -> callback.onComplete(item));
        } catch (IOException | RuntimeException e) {
            main.post(() -> callback.onError(e, assetName));
        }
    }
}

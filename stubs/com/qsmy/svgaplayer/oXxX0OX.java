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
public class oXxX0OX {
    /** The parse's answer: the animation, or the error and the asset's name. */
    public interface x0ooo {
        void OoOoxoo(xooO videoItem);

        void OoOoxoo(Exception e, String alias);
    }

    /** The shared parser. */
    public static final class OoOoxoo_4 {
        private static final oXxX0OX SHARED = new oXxX0OX();

        public static oXxX0OX OxOo() {
            return SHARED;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    /** Sets the context whose assets are parsed. */
    public void OoOoxoo(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Parses an asset. */
    public void OoOoxoo(String assetName, x0ooo callback) {
        Properties timeline = new Properties();
        try (InputStream in = context.getAssets().open(assetName)) {
            timeline.load(in);
            xooO item = new xooO(Integer.parseInt(timeline.getProperty("frames").trim()),
                    Integer.parseInt(timeline.getProperty("fps", "20").trim()));
            main.post(() -> callback.OoOoxoo(item));
        } catch (IOException | RuntimeException e) {
            main.post(() -> callback.OoOoxoo(e, assetName));
        }
    }
}

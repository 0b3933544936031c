package unnamed;

import com.qsmy.svgaplayer.SVGAImageView;
import com.qsmy.svgaplayer.SVGAParser;
import com.qsmy.svgaplayer.SVGAVideoEntity;

/**
 * Loads SVGA animations from the app's assets into SVGA views (the parser gets its context at
 * start, in SdkStartup).
 */
public class SvgaLoader {
    public static void parseAsset(String assetName, SVGAParser.ParseCompletion callback) {
        SVGAParser.Companion.shareParser().decodeFromAssets(assetName, callback);
    }

    /** Parses the asset and plays it in the view from its first frame. */
    public static void playAsset(SVGAImageView view, String assetName) {
        parseAsset(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                view.setVideoItem(videoItem);
                view.stepToFrame(0, true);
            }

            @Override
            public void onError(Exception e, String alias) {
                android.util.Log.w("SvgaLoader", "cannot play " + alias, e);
            }
        });
    }

    public static void load(SVGAImageView view, String assetName) {
        playAsset(view, assetName);
    }
}

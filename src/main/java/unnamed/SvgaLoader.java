package unnamed;

import com.qsmy.svgaplayer.SVGAImageView;
import com.qsmy.svgaplayer.oXxX0OX;
import com.qsmy.svgaplayer.xooO;

/**
 * Loads SVGA animations from the app's assets into SVGA views (the parser gets its context at
 * start, in SdkBootstrap2).
 */
public class SvgaLoader {
    public static void parseAsset(String assetName, oXxX0OX.x0ooo callback) {
        oXxX0OX.OoOoxoo_4.OxOo().OoOoxoo(assetName, callback);
    }

    /** Parses the asset and plays it in the view from its first frame. */
    public static void playAsset(SVGAImageView view, String assetName) {
        parseAsset(assetName, new oXxX0OX.x0ooo() {
            @Override
            public void OoOoxoo(xooO videoItem) {
                view.setVideoItem(videoItem);
                view.OoOoxoo(0, true);
            }

            @Override
            public void OoOoxoo(Exception e, String alias) {
                android.util.Log.w("SvgaLoader", "cannot play " + alias, e);
            }
        });
    }

    public static void load(SVGAImageView view, String assetName) {
        playAsset(view, assetName);
    }
}

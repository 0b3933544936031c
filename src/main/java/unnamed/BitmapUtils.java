package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Share thumbnails: a bitmap as JPEG bytes, scaled down to 150 px and compressed until it fits the
 * 32 KB a share thumbnail may take.
 */
public class BitmapUtils {
    private static final int THUMB_SIZE = 150;
    private static final int MAX_BYTES = 32 * 1024;

    public static byte[] toThumbData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int quality = 90; ; quality -= 10) {
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= MAX_BYTES || quality <= 10) {
                return out.toByteArray();
            }
        }
    }
}

package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * A basic Gif decoder interface.
 */
public interface GifDecoder {

    /**
     * An interface that can be used to provide reused {@link android.graphics.Bitmap}s and arrays
     * to the decoder.
     */
    interface BitmapProvider {
        /**
         * Returns an {@link android.graphics.Bitmap} with the given dimensions and configuration.
         *
         * @param width  The width in pixels of the desired {@link android.graphics.Bitmap}.
         * @param height The height in pixels of the desired {@link android.graphics.Bitmap}.
         * @param config The {@link android.graphics.Bitmap.Config} of the desired {@link android.graphics.Bitmap}.
         */
        @NonNull
        android.graphics.Bitmap obtainBitmap(int width, int height, @NonNull Bitmap.Config config);

        /**
         * Releases a {@link android.graphics.Bitmap} obtained from {@link #obtainBitmap(int, int,
         * android.graphics.Bitmap.Config)}.
         *
         * @param bitmap The {@link android.graphics.Bitmap} to release.
         */
        void releaseBitmap(@NonNull android.graphics.Bitmap bitmap);

        /**
         * Returns a byte array used to decode Gif data.
         *
         * @param size The minimum byte size of the returned array.
         */
        @NonNull
        byte[] obtainByteArray(int size);

        /**
         * Returns an int array used for decoding the next frame or frames of Gif data.
         *
         * @param size The minimum number of int elements in the returned array.
         */
        @NonNull
        int[] obtainIntArray(int size);

        /**
         * Release a byte array previously provided by {@link #obtainByteArray(int)}.
         */
        void releaseByteArray(@NonNull byte[] bytes);

        /**
         * Release an int array previously provided by {@link #obtainIntArray(int)}.
         */
        void releaseIntArray(@NonNull int[] array);
    }

    /**
     * Returns the width of the image the decoder will produce in pixels.
     */
    int getWidth();

    /**
     * Returns the height of the image the decoder will produce in pixels.
     */
    int getHeight();

    /**
     * Returns the {@link ByteBuffer} holding the Gif data.
     */
    @NonNull
    ByteBuffer getBuffer();

    /**
     * Advances to the next frame.
     */
    void advance();

    /**
     * Returns the index of the frame that is currently displayed.
     */
    int getCurrentFrameIndex();

    /**
     * Returns the next frame that needs to be displayed, null in case of error.
     */
    @Nullable
    android.graphics.Bitmap getNextFrame();

    /**
     * Takes a non-null config of the same type BitmapProvider.obtainBitmap receives. The
     * provider's array methods promise only a minimum size, so code reading those arrays must go
     * by the requested size, not the array length. Bitmaps and arrays go back through the matching
     * release method. getNextFrame may return null, so callers must check it.
     */
    void setBitmapConfig(@NonNull Bitmap.Config config);

    /**
     * The number of frames in the GIF.
     */
    int getFrameCount();

    /**
     * Clears all resources controlled by the decoder including the current Gif data.
     */
    void clear();

    /**
     * Like advance, rewind returns nothing; read getCurrentFrameIndex afterwards for the position.
     */
    void rewind();

}

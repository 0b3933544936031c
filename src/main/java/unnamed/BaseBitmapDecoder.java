package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.memory.PooledByteBuffer;

/**
 * Decodes encoded images held in pooled buffers: whole, or only the first bytes of a JPEG still
 * arriving.
 */
public abstract class BaseBitmapDecoder {
    /** The JPEG end-of-image marker, appended to a JPEG that lacks it. */
    protected static final byte[] completionSuffix = {(byte) 0xFF, (byte) 0xD9};

    protected abstract Bitmap decode(CloseableReference<PooledByteBuffer> bufferReference, BitmapFactory.Options options);

    protected abstract Bitmap decodeSampled(CloseableReference<PooledByteBuffer> bufferReference, int length, BitmapFactory.Options options);

    /** Whether the first length bytes end with the JPEG end-of-image marker. */
    protected static boolean hasCompleteData(CloseableReference<PooledByteBuffer> bufferReference, int length) {
        PooledByteBuffer buffer = bufferReference.get();
        return length >= 2
                && buffer.read(length - 2) == completionSuffix[0]
                && buffer.read(length - 1) == completionSuffix[1];
    }
}

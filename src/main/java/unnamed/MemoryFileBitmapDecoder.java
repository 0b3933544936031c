/*
 * Decodes encoded image bytes from a pooled buffer into a Bitmap. The bytes are copied into a
 * shared-memory MemoryFile that cannot be purged, and the image is decoded from its file
 * descriptor. Full decodes use the buffer's whole size. Sampled decodes use a given length and,
 * when the data is incomplete, append the base class's completion suffix. The descriptor comes
 * from MemoryFile's hidden getFileDescriptor method, looked up by reflection once and cached in a
 * static field.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.MemoryFile;

import com.facebook.common.internal.ByteStreams;
import com.facebook.common.internal.Closeables;
import com.facebook.common.internal.Preconditions;
import com.facebook.common.internal.Throwables;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferInputStream;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class MemoryFileBitmapDecoder extends BaseBitmapDecoder {
    /**
     * Selects BitmapDecoders' custom factory when true, otherwise the platform BitmapFactory.
     */
    private final boolean useNativeDecoder;

    public MemoryFileBitmapDecoder(boolean useNativeDecoder) {
        this.useNativeDecoder = useNativeDecoder;
    }

    @Override
    protected Bitmap decode(CloseableReference<PooledByteBuffer> bufferReference, BitmapFactory.Options options) {
        PooledByteBuffer pooledByteBuffer = bufferReference.get();
        int size = pooledByteBuffer.size();
        // The whole buffer is treated as complete, so no suffix is appended.
        return decodeWithMemoryFile(bufferReference, size, null, options);
    }

    @Override
    protected Bitmap decodeSampled(CloseableReference<PooledByteBuffer> bufferReference, int length, BitmapFactory.Options options) {
        boolean isComplete = hasCompleteData(bufferReference, length);
        // If the first length bytes do not form a complete image, the completion suffix is written
        // right after them.
        byte[] suffix = isComplete ? null : completionSuffix;
        return decodeWithMemoryFile(bufferReference, length, suffix, options);
    }

    private static MemoryFile copyToMemoryFile(
            CloseableReference<PooledByteBuffer> pooledByteBufferRef,
            int length,
            byte[] suffix
    ) throws IOException {
        int suffixSize = suffix == null ? 0 : suffix.length;
        // Sized for the copied bytes plus the suffix; for example, 1000 bytes with a 2-byte suffix
        // gives a 1002-byte file.
        MemoryFile memoryFile = new MemoryFile(null, length + suffixSize);
        // Purging is disabled so the system cannot drop the bytes before decoding reads them.
        memoryFile.allowPurging(false);

        PooledByteBufferInputStream pooledByteBufferInputStream = null;
        LimitedInputStream limitedInputStream = null;
        OutputStream outputStream = null;

        try {
            pooledByteBufferInputStream = new PooledByteBufferInputStream(pooledByteBufferRef.get());
            // Caps the copy at length bytes, so a sampled decode copies only that prefix even when
            // the buffer holds more.
            limitedInputStream = new LimitedInputStream(pooledByteBufferInputStream, length);
            outputStream = memoryFile.getOutputStream();

            ByteStreams.copy(limitedInputStream, outputStream);

            if (suffix != null) {
                // Writes the suffix at destination offset length, directly after the copied bytes.
                memoryFile.writeBytes(suffix, 0, length, suffix.length);
            }

            return memoryFile;
        } catch (IOException e) {
            // The file is closed before rethrowing, because the caller never receives it.
            memoryFile.close();
            throw e;
        } finally {
            // Closes the caller's buffer reference on every path, so decoding consumes it and
            // callers should not use it afterwards.
            CloseableReference.closeSafely(pooledByteBufferRef);
            Closeables.closeQuietly(pooledByteBufferInputStream);
            Closeables.closeQuietly(limitedInputStream);
            // Passing true swallows an IOException on close, so a close failure cannot replace the
            // returned file.
            Closeables.close(outputStream, true);
        }
    }

    private static Method fileDescriptorMethod;

    /**
     * Caches the reflected method after the first lookup; a lookup failure is rethrown unchecked
     * through propagate.
     */
    private synchronized Method getFileDescriptorMethod() {
        if (fileDescriptorMethod == null) {
            try {
                Class<?> cls = MemoryFile.class;
                fileDescriptorMethod = cls.getDeclaredMethod("getFileDescriptor");
            } catch (Exception e) {
                throw Throwables.propagate(e);
            }
        }
        return fileDescriptorMethod;
    }

    private FileDescriptor getFileDescriptor(MemoryFile memoryFile) {
        try {
            Method fileDescriptor = getFileDescriptorMethod();
            return (FileDescriptor) fileDescriptor.invoke(memoryFile);
        } catch (Exception e) {
            throw Throwables.propagate(e);
        }
    }

    protected Bitmap decodeWithMemoryFile(
            CloseableReference<PooledByteBuffer> imageReference,
            int length,
            byte[] suffix,
            BitmapFactory.Options options
    ) {
        MemoryFile memoryFile = null;
        try {
            memoryFile = copyToMemoryFile(imageReference, length, suffix);

            FileDescriptor fileDescriptor = getFileDescriptor(memoryFile);
            Object purgeable;
            if (useNativeDecoder) {
                purgeable = BitmapDecoders.customFactory.decodeFileDescriptor(fileDescriptor, null, options);
            } else {
                purgeable = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            }
            // A null decode result, for example from unreadable data, is turned into a
            // NullPointerException with this message instead of being returned.
            return Preconditions.checkNotNull((Bitmap) purgeable, "BitmapFactory returned null");
        } catch (IOException e) {
            throw Throwables.propagate(e);
        } finally {
            // memoryFile is null only when copying failed, and in that case the copy step has
            // already closed it; otherwise it is closed whether decoding succeeded or threw.
            if (memoryFile != null) {
                memoryFile.close();
            }
        }
    }
}

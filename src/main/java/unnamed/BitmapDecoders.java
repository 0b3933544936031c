package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileDescriptor;

/**
 * The decoder used when a decoder asks for the native one. Without the native library
 * (NativeBitmapDecoder.supported) it is the platform's.
 */
public class BitmapDecoders {
    /** Decodes a bitmap from a file descriptor. */
    public interface FileDescriptorDecoder {
        Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options options);
    }

    public static FileDescriptorDecoder customFactory = BitmapFactory::decodeFileDescriptor;
}

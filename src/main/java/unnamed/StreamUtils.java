/*
 * Static helpers that read from an InputStream: one unsigned byte, an exact number of bytes into
 * an array, or everything up to the end of the stream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

public final class StreamUtils
{
    private static AtomicReference<byte[]> scratch = new AtomicReference<byte[]>();

    public static int readUnsignedByte(InputStream in) throws IOException
    {
        byte[] buffer = new byte[1];
        // Masking with 0xff maps the signed byte to 0–255, so a data byte of 0xFF reads as 255 and
        // cannot be confused with the -1 end marker.
        return (in.read(buffer, 0, 1) != -1) ? buffer[0] & 0xff : -1;
    }

    public static void readFully(InputStream in, byte[] dst, int offset, int byteCount) throws IOException
    {
        // A zero count returns before the null checks, so readFully(null, null, 0, 0) succeeds.
        if (byteCount == 0)
        {
            return;
        }
        if (in == null)
        {
            throw new NullPointerException("in == null");
        }
        if (dst == null)
        {
            throw new NullPointerException("dst == null");
        }
        BoundsUtils.checkOffsetAndCount(dst.length, offset, byteCount);
        while (byteCount > 0)
        {
            int bytesRead = in.read(dst, offset, byteCount);
            // If the stream ends before byteCount bytes arrive, an EOFException is thrown. Bytes
            // already read stay in dst.
            if (bytesRead < 0)
            {
                throw new EOFException();
            }

            offset += bytesRead;
            byteCount -= bytesRead;
        }
    }

    /**
     * Reads the stream to its end.
     */
    public static byte[] toByteArray(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        // The buffer is copied in chunks of up to 8192 bytes until read returns -1. An empty
        // stream gives an empty array.
        while ((count = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}

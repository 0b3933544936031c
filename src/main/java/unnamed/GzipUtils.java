/*
 * Compresses and decompresses whole byte arrays in memory with the JDK's gzip streams. compress
 * copies the input through a GZIPOutputStream into a byte buffer, and decompress reads a
 * GZIPInputStream until end of stream into another buffer. Both copy in 4096-byte chunks and close
 * every stream in finally, ignoring errors from closing. I/O errors from the copy itself still
 * propagate to the caller.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils {

    public static byte[] compress(byte[] bt) throws IOException {
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gos = null;
        try {
            byte[] bt1;
            bais = new ByteArrayInputStream(bt);
            baos = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(baos);
            byte[] data = new byte[4096];
            int read;
            while ((read = bais.read(data)) != -1) {
                gos.write(data, 0, read);
            }
            gos.flush();
            // finish writes the gzip trailer; taking the bytes before it would yield a stream that
            // decompress cannot read to the end.
            gos.finish();
            bt1 = baos.toByteArray();
            return bt1;
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (Exception e) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                }
            }
            if (gos != null) {
                try {
                    gos.close();
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * 数据解压
     */
    public static byte[] decompress(byte[] data) throws IOException {
        ByteArrayInputStream bais = null;
        GZIPInputStream gis = null;
        ByteArrayOutputStream baos = null;
        try {
            bais = new ByteArrayInputStream(data);
            gis = new GZIPInputStream(bais);
            byte[] truck = new byte[4096];
            baos = new ByteArrayOutputStream();
            int read;
            // Reads stop only at -1, so the result holds every decompressed byte, including those
            // of further gzip members concatenated after the first.
            while ((read = gis.read(truck, 0, truck.length)) != -1) {
                baos.write(truck, 0, read);
            }
            baos.flush();
            byte[] bt = baos.toByteArray();
            return bt;
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                }
            }
            if (gis != null) {
                try {
                    gis.close();
                } catch (Exception e) {
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (Exception e) {
                }
            }
        }
    }
}

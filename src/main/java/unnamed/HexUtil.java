package unnamed;

import okio.ByteString;

/** Hex text of bytes. */
public class HexUtil {
    /** Two lower-case hex digits per byte, e.g. {0x0a, (byte) 0xff} gives "0aff". */
    public static String encodeHexString(byte[] bytes) {
        return ByteString.of(bytes).hex();
    }
}

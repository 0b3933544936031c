/*
 * Masks an int to its low byte, except when that byte is 0 or 255, e.g. -3 gives 253 but -1 stays
 * -1.
 */
package unnamed;

public final class ByteUtils {

    public static int normalizeByte(int b){
        int b8 = b & 0xFF;
        if (b8 != 0 && b8 != 255) {
            return b8;
        } else {
            return b;
        }
    }





}

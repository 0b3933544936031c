package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads little-endian values (as dex files hold them) from a buffer, moving its position.
 */
public class ItemHolder {
    private final ByteBuffer buffer;

    public ItemHolder(ByteBuffer buffer) {
        this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    public byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytes;
    }

    public short readShort() {
        return buffer.getShort();
    }

    public int readInt() {
        return buffer.getInt();
    }

    public void skip(int count) {
        buffer.position(buffer.position() + count);
    }
}

/*
 * Parses the header of a dex patch stream. The whole input is read into memory and wrapped in an
 * ItemHolder, and the constructor reads and checks the fixed header at once so that the getters
 * return its values. A bad magic or a version other than 2 throws IllegalStateException and stops
 * construction. After the header, the shared reader sits at headerSize, so a caller of getReader
 * goes on from the first byte past the header.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class DexPatchReader {
    /**
     * Six ASCII bytes every patch must begin with; the length of this array also enters the
     * header-size arithmetic in readHeader.
     */
    public static final byte[] MAGIC = { 'D', 'X', 'D', 'I', 'F', 'F' };
    /**
     * Holds the whole patch in memory; readHeader advances it and getReader hands out this same
     * instance, so every user shares its position.
     */
    private final ItemHolder reader;

    private byte[] signature;
    private int oldDexSize;
    private int headerSize;
    private int stringIdsOffset;
    private int typeIdsOffset;
    private int protoIdsOffset;
    private int fieldIdsOffset;
    private int methodIdsOffset;
    private int classDefsOffset;
    private int dataSize;
    private int dataOffset;
    private int stringDataOffset;
    private int typeListOffset;
    private int protoListOffset;
    private int fieldListOffset;
    private int methodListOffset;
    private int classListOffset;
    private int annotationOffset;
    private int dataPatchOffset;
    private int patchTotalSize;
    private short version;

    public DexPatchReader(InputStream in) throws IOException {
        // The stream is read to its end before any parsing, and reading starts at byte 0.
        reader = new ItemHolder(ByteBuffer.wrap(StreamUtils.toByteArray(in)));
        readHeader();
    }

    /**
     * The field order must match the file layout. It is the 6-byte magic, a 2-byte version, 19
     * ints of 4 bytes and a 20-byte signature, 104 bytes in all, read before skipping to headerSize.
     */
    private void readHeader() {
        byte[] magic = reader.readBytes(MAGIC.length);
        if (Compare.compare(magic, MAGIC) != 0) {
            throw new IllegalStateException("bad dex patch file magic: " + Arrays.toString(magic));
        }

        version = reader.readShort();
        // Only version 2 is accepted; it is read as a 2-byte short right after the magic.
        if (Compare.compare(version, (short) 2) != 0) {
            throw new IllegalStateException("bad dex patch file version: " + version +
                    ", expected: 2");
        }

        oldDexSize = reader.readInt();
        headerSize = reader.readInt();

        stringIdsOffset = reader.readInt();
        typeIdsOffset = reader.readInt();
        protoIdsOffset = reader.readInt();
        fieldIdsOffset = reader.readInt();
        methodIdsOffset = reader.readInt();
        classDefsOffset = reader.readInt();

        dataSize = reader.readInt();
        dataOffset = reader.readInt();
        stringDataOffset = reader.readInt();
        typeListOffset = reader.readInt();
        protoListOffset = reader.readInt();
        fieldListOffset = reader.readInt();
        methodListOffset = reader.readInt();
        classListOffset = reader.readInt();
        annotationOffset = reader.readInt();
        dataPatchOffset = reader.readInt();
        patchTotalSize = reader.readInt();

        signature = reader.readBytes(20);

        // Skips the header bytes beyond those parsed: a headerSize of 104 skips 0, and a
        // headerSize of 120 skips 16.
        reader.skip(headerSize - (MAGIC.length + 2 + 19 * 4 + signature.length));
    }

    public byte[] getSignature() {
        return signature;
    }

    public int getOldDexSize() {
        return oldDexSize;
    }

    public int getStringIdsOffset() {
        return stringIdsOffset;
    }

    public int getTypeIdsOffset() {
        return typeIdsOffset;
    }

    public int getProtoIdsOffset() {
        return protoIdsOffset;
    }

    public int getFieldIdsOffset() {
        return fieldIdsOffset;
    }

    public int getMethodIdsOffset() {
        return methodIdsOffset;
    }

    public int getClassDefsOffset() {
        return classDefsOffset;
    }

    public int getDataSize() {
        return dataSize;
    }

    public int getDataOffset() {
        return dataOffset;
    }

    public int getStringDataOffset() {
        return stringDataOffset;
    }

    public int getTypeListOffset() {
        return typeListOffset;
    }

    public int getProtoListOffset() {
        return protoListOffset;
    }

    public int getFieldListOffset() {
        return fieldListOffset;
    }

    public int getMethodListOffset() {
        return methodListOffset;
    }

    public int getClassListOffset() {
        return classListOffset;
    }

    public int getAnnotationOffset() {
        return annotationOffset;
    }

    public int getDataPatchOffset() {
        return dataPatchOffset;
    }

    public int getPatchTotalSize() {
        return patchTotalSize;
    }

    /**
     * Returns the shared reader, already past the header, so reading from it moves the position
     * every other user sees.
     */
    public ItemHolder getReader() {
        return reader;
    }
}

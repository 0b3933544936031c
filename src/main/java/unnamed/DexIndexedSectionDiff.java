/*
 * Specializes DiffBase for one indexed dex section: items are cast to XxXXXOx00 and read or
 * transformed by delegating to ItemHolder and ItemTransformer. Item indexes come from an indexer
 * built over the patched dex, and each lookup also increments a field on that dex's section.
 * Offsets are ignored when remapping; only changed indexes go into the RemapTable.
 */
package unnamed;

public class DexIndexedSectionDiff extends DiffBase {

    /**
     * Both fields are set from patchedDex in the constructor, and indexOf uses them, so indexOf
     * needs a non-null patchedDex.
     */
    private com.tencent.tinker.android.dex.xxxX0xxoxO.OoOoxoo sectionIndex = null;
    private com.tencent.tinker.android.dex.xooO.xOx0oXo indexer = null;

    @Override
    protected int indexOfItem(Comparable item) {
        return indexOf((com.tencent.tinker.android.dex.XxXXXOx00) item);
    }

    @Override
    protected Comparable transformItem(ItemTransformer transformer, Comparable item) {
        return applyTransform(transformer, (com.tencent.tinker.android.dex.XxXXXOx00) item);
    }

    @Override
    protected Comparable readItem(ItemHolder itemHolder) {
        return readItemValue(itemHolder);
    }

    @Override
    protected com.tencent.tinker.android.dex.xxxX0xxoxO.OoOoxoo getSection(com.tencent.tinker.android.dex.xooO dex) {
        // Reads the section from the dex passed in, which can differ from the patched dex the
        // indexer was built from.
        return dex.OoOoxoo().xOx0oXo;
    }

    public DexIndexedSectionDiff(DexPatchReader reader, com.tencent.tinker.android.dex.xooO oldDex, com.tencent.tinker.android.dex.xooO patchedDex, RemapTable remap) {
        super(reader, oldDex, remap);
        if (patchedDex != null) {
            this.sectionIndex = patchedDex.OoOoxoo().xOx0oXo;
            this.indexer = patchedDex.OoOoxoo(sectionIndex);
        }
    }

    protected com.tencent.tinker.android.dex.XxXXXOx00 readItemValue(ItemHolder itemHolder) {
        return itemHolder.readItem();
    }

    protected com.tencent.tinker.android.dex.XxXXXOx00 applyTransform(ItemTransformer transformer, com.tencent.tinker.android.dex.XxXXXOx00 item) {
        return transformer.transform(item);
    }

    protected int indexOf(com.tencent.tinker.android.dex.XxXXXOx00 item) {
        // The increment runs on every call, including repeated lookups of the same item.
        ++sectionIndex.x0ooo;
        return indexer.OoOoxoo(item);
    }

    @Override
    protected void writeOffset(RemapTable remapTable, int oldOrig, int oldOffset, int newOrig, int newOffset) {
        // Offsets are not used; for example 5 to 5 adds nothing, while 5 to 7 maps index 5 to 7.
        if (oldOrig != newOrig) {
            remapTable.mapIndex(oldOrig, newOrig);
        }
    }

    @Override
    protected void writeIndex(RemapTable remapTable, int oldIdx, int newIdx) {
        // Only the old index is recorded; newIdx is not used.
        remapTable.recordIndex(oldIdx);
    }
}

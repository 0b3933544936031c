/*
 * A DiffBase subclass that casts its generic Comparable items to the dex item type oxoX0xo and
 * delegates index lookup to an indexer built from the patched old section. Moved items are
 * recorded with putTenthRemap and removed items with markTenthRemoved in the shared RemapTable.
 * counter and indexer are set only when patchedOldSection is non-null; otherwise they stay null.
 */
package unnamed;

public class SectionDiffer extends DiffBase {
    /**
     * counter comes from patchedOldSection.OoOoxoo().Xo0oOOOX, the same field that getIdSection
     * returns for any section.
     */
    private com.tencent.tinker.android.dex.xxxX0xxoxO.OoOoxoo counter = null;
    private com.tencent.tinker.android.dex.xooO.xOx0oXo indexer = null;

    public SectionDiffer(DexPatchReader dexPatchFile, com.tencent.tinker.android.dex.xooO oldSection,
                         com.tencent.tinker.android.dex.xooO patchedOldSection, RemapTable remapTable) {
        super(dexPatchFile, oldSection, remapTable);
        if (patchedOldSection != null) {
            counter = patchedOldSection.OoOoxoo().Xo0oOOOX;
            indexer = patchedOldSection.OoOoxoo(counter);
        }
    }

    @Override
    protected int indexOfItem(Comparable item) {
        return lookupIndex((com.tencent.tinker.android.dex.oxoX0xo) item);
    }

    @Override
    protected Comparable transformItem(ItemTransformer transformer, Comparable item) {
        return translateItem(transformer, (com.tencent.tinker.android.dex.oxoX0xo) item);
    }

    @Override
    protected Comparable getCurrentItem(ItemHolder holder) {
        return getItemFromHolder(holder);
    }

    @Override
    protected com.tencent.tinker.android.dex.xxxX0xxoxO.OoOoxoo getIdSection(com.tencent.tinker.android.dex.xooO section) {
        return section.OoOoxoo().Xo0oOOOX;
    }

    protected com.tencent.tinker.android.dex.oxoX0xo getItemFromHolder(ItemHolder itemHolder) {
        return itemHolder.getItem();
    }

    protected com.tencent.tinker.android.dex.oxoX0xo translateItem(ItemTransformer transformer, com.tencent.tinker.android.dex.oxoX0xo item) {
        return transformer.transform(item);
    }

    protected int lookupIndex(com.tencent.tinker.android.dex.oxoX0xo item) {
        // Each lookup adds one to counter.x0ooo before the index is read from indexer.
        ++counter.x0ooo;
        return indexer.OoOoxoo(item);
    }

    @Override
    protected void writeMovedIndex(RemapTable remapTable, int offset, int oldIndex, int oldIndexHint, int newIndex) {
        // An item whose index is unchanged is not recorded, so the table holds only real moves.
        // For example, 3 to 3 is skipped, while 3 to 5 is put.
        if (oldIndex != newIndex) {
            remapTable.putTenthRemap(oldIndex, newIndex);
        }
    }

    @Override
    protected void onOffsetIndex(RemapTable remapTable, int offset, int oldIndex) {
        // The old index is marked as removed from the tenth remap, whatever value offset has.
        remapTable.markTenthRemoved(oldIndex);
    }
}

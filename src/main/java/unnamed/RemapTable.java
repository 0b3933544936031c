/*
 * Holds fourteen independent pairs of tables, each pair being one explicit old-to-new map and one
 * removed set for a section. The put and mark methods fill them, and the matching remap override
 * of ItemTransformer reads them. Each remap method checks its explicit map first, so a stored
 * entry always wins over a removal marker and works even for negative ids. Only when no entry
 * exists do the negative pass-through and the removed check apply. Sections never share state, so
 * calling putThirdRemap has no effect on remapFourth.
 */
package unnamed;

import com.tencent.tinker.android.utils.SparseBoolArray;
import com.tencent.tinker.android.utils.SparseIntArray;

/**
 * Maps old indices to new ones, one table per section. An index marked as removed maps to -1,
 * an index with no mapping maps to itself.
 */
public class RemapTable extends ItemTransformer {
    /**
     * Explicit entries for the first section; a key here is returned as its stored value whatever
     * firstRemovedKeys holds.
     */
    private final SparseIntArray firstRemap = new SparseIntArray();

    /**
     * The remaining maps follow the same layout, each read only by its own remap method and
     * written only by its own put method.
     */
    private final SparseIntArray secondRemap = new SparseIntArray();
    private final SparseIntArray thirdRemap = new SparseIntArray();
    private final SparseIntArray fourthRemap = new SparseIntArray();
    private final SparseIntArray fifthRemap = new SparseIntArray();
    private final SparseIntArray sixthRemap = new SparseIntArray();
    private final SparseIntArray seventhRemap = new SparseIntArray();
    private final SparseIntArray eighthRemap = new SparseIntArray();
    private final SparseIntArray ninthRemap = new SparseIntArray();
    private final SparseIntArray tenthRemap = new SparseIntArray();
    private final SparseIntArray eleventhRemap = new SparseIntArray();
    private final SparseIntArray twelfthRemap = new SparseIntArray();
    private final SparseIntArray thirteenthRemap = new SparseIntArray();

    private final SparseIntArray fourteenthRemap = new SparseIntArray();

    /**
     * remapFirst tests only whether a key is present; the stored true is never read, so marking
     * twice is harmless.
     */
    private final SparseBoolArray firstRemovedKeys = new SparseBoolArray();

    /**
     * Removed sets for the other sections, parallel to the maps above and paired by ordinal name.
     */
    private final SparseBoolArray secondRemovedKeys = new SparseBoolArray();
    private final SparseBoolArray thirdRemovedKeys = new SparseBoolArray();
    private final SparseBoolArray fourthRemovedKeys = new SparseBoolArray();
    private final SparseBoolArray fifthRemovedKeys = new SparseBoolArray();
    private final SparseBoolArray sixthRemovedKeys = new SparseBoolArray();
    private final SparseBoolArray seventhRemovedKeys = new SparseBoolArray();
    private final SparseBoolArray eighthRemovedKeys = new SparseBoolArray();
    private final SparseBoolArray ninthRemovedKeys = new SparseBoolArray();
    private final SparseBoolArray tenthRemovedKeys = new SparseBoolArray();
    private final SparseBoolArray eleventhRemovedKeys = new SparseBoolArray();
    private final SparseBoolArray twelfthRemovedKeys = new SparseBoolArray();
    private final SparseBoolArray thirteenthRemovedKeys = new SparseBoolArray();

    private final SparseBoolArray fourteenthRemovedKeys = new SparseBoolArray();

    /**
     * A second call with the same oldIdx overwrites the first; negative keys are accepted here,
     * unlike in markFirstRemoved.
     */
    public void putFirstRemap(int oldIdx, int newIdx) {
        firstRemap.put(oldIdx, newIdx);
    }

    public void markFirstRemoved(int oldIdx) {
        // Negative ids are dropped because remapFirst returns them unchanged before it ever looks
        // at the removed set, so such a marker could never be read.
        if (oldIdx < 0) return;
        firstRemovedKeys.put(oldIdx, true);
    }

    /**
     * Example: putSecondRemap(3, 7) then remapSecond(3) yields 7 even if markSecondRemoved(3) was
     * also called, in either order.
     */
    public void putSecondRemap(int oldIdx, int newIdx) {
        secondRemap.put(oldIdx, newIdx);
    }

    public void markSecondRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        secondRemovedKeys.put(oldIdx, true);
    }

    public void putThirdRemap(int oldIdx, int newIdx) {
        thirdRemap.put(oldIdx, newIdx);
    }

    public void markThirdRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        thirdRemovedKeys.put(oldIdx, true);
    }

    public void putFourthRemap(int oldIdx, int newIdx) {
        fourthRemap.put(oldIdx, newIdx);
    }

    public void markFourthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        fourthRemovedKeys.put(oldIdx, true);
    }

    /**
     * Mapping an index to -1 here has the same visible effect as markFifthRemoved for that index.
     */
    public void putFifthRemap(int oldIdx, int newIdx) {
        fifthRemap.put(oldIdx, newIdx);
    }

    public void markFifthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        fifthRemovedKeys.put(oldIdx, true);
    }

    public void putSixthRemap(int oldIdx, int newIdx) {
        sixthRemap.put(oldIdx, newIdx);
    }

    public void markSixthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        sixthRemovedKeys.put(oldIdx, true);
    }

    public void putSeventhRemap(int oldIdx, int newIdx) {
        seventhRemap.put(oldIdx, newIdx);
    }

    public void markSeventhRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        seventhRemovedKeys.put(oldIdx, true);
    }

    public void putEighthRemap(int oldIdx, int newIdx) {
        eighthRemap.put(oldIdx, newIdx);
    }

    /**
     * Removing an index that also has an explicit eighth-section entry does not hide that entry;
     * remapEighth returns the stored value.
     */
    public void markEighthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        eighthRemovedKeys.put(oldIdx, true);
    }

    public void putNinthRemap(int oldIdx, int newIdx) {
        ninthRemap.put(oldIdx, newIdx);
    }

    public void markNinthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        ninthRemovedKeys.put(oldIdx, true);
    }

    public void putTenthRemap(int oldIdx, int newIdx) {
        tenthRemap.put(oldIdx, newIdx);
    }

    public void markTenthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        tenthRemovedKeys.put(oldIdx, true);
    }

    public void putEleventhRemap(int oldIdx, int newIdx) {
        // No range check on either argument; any int pair is stored.
        eleventhRemap.put(oldIdx, newIdx);
    }

    public void markEleventhRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        eleventhRemovedKeys.put(oldIdx, true);
    }

    public void putTwelfthRemap(int oldIdx, int newIdx) {
        twelfthRemap.put(oldIdx, newIdx);
    }

    public void markTwelfthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        twelfthRemovedKeys.put(oldIdx, true);
    }

    public void putThirteenthRemap(int oldIdx, int newIdx) {
        thirteenthRemap.put(oldIdx, newIdx);
    }

    public void markThirteenthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        thirteenthRemovedKeys.put(oldIdx, true);
    }

    /**
     * Putting a negative oldIdx, e.g. putFourteenthRemap(-2, 4), makes remapFourteenth(-2) return
     * 4, since the map lookup runs before the negative check.
     */
    public void putFourteenthRemap(int oldIdx, int newIdx) {
        fourteenthRemap.put(oldIdx, newIdx);
    }

    public void markFourteenthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        fourteenthRemovedKeys.put(oldIdx, true);
    }

    @Override
    public int remapFirst(int origId) {
        // SparseIntArray.indexOfKey returns a negative value when the key is absent, so idx below
        // zero means no explicit entry.
        int idx = firstRemap.indexOfKey(origId);
        if (idx < 0) {
            // Negative ids with no entry pass through: remapFirst(-1) returns -1, so a result
            // already marked removed stays removed if remapped again.
            if (origId < 0) {
                return origId;
            }
            boolean removed = firstRemovedKeys.containsKey(origId);
            // Example: after markFirstRemoved(5) alone, remapFirst(5) gives -1 while remapFirst(6)
            // gives 6.
            return removed ? -1 : origId;
        }
        // idx is the non-negative result of indexOfKey, and it is used only to read back the stored
        // value.
        return firstRemap.valueAt(idx);
    }

    @Override
    public int remapSecond(int origId) {
        // Same lookup order as remapFirst: explicit entry, then negative pass-through, then
        // removed check.
        int idx = secondRemap.indexOfKey(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = secondRemovedKeys.containsKey(origId);
            // Unmarked, unmapped ids come back unchanged, e.g. remapSecond(0) is 0 on empty
            // tables.
            return removed ? -1 : origId;
        }
        return secondRemap.valueAt(idx);
    }

    @Override
    public int remapThird(int origId) {
        int idx = thirdRemap.indexOfKey(origId);
        if (idx < 0) {
            // An id of exactly 0 is not negative, so it goes on to the removed check like any
            // other index.
            if (origId < 0) {
                return origId;
            }
            boolean removed = thirdRemovedKeys.containsKey(origId);
            return removed ? -1 : origId;
        }
        return thirdRemap.valueAt(idx);
    }

    @Override
    public int remapFourth(int origId) {
        int idx = fourthRemap.indexOfKey(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = fourthRemovedKeys.containsKey(origId);
            return removed ? -1 : origId;
        }
        return fourthRemap.valueAt(idx);
    }

    @Override
    public int remapFifth(int origId) {
        int idx = fifthRemap.indexOfKey(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = fifthRemovedKeys.containsKey(origId);
            // Example with an empty fifth map and markFifthRemoved(9): remapFifth(9) is -1 and
            // remapFifth(10) is 10.
            return removed ? -1 : origId;
        }
        return fifthRemap.valueAt(idx);
    }

    @Override
    public int remapSixth(int origId) {
        int idx = sixthRemap.indexOfKey(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = sixthRemovedKeys.containsKey(origId);
            return removed ? -1 : origId;
        }
        return sixthRemap.valueAt(idx);
    }

    @Override
    public int remapSeventh(int origId) {
        int idx = seventhRemap.indexOfKey(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = seventhRemovedKeys.containsKey(origId);
            // Removal is reported as -1, the same value a negative id passes through as, so
            // callers cannot tell a removed index from an original -1.
            return removed ? -1 : origId;
        }
        return seventhRemap.valueAt(idx);
    }

    @Override
    public int remapEighth(int origId) {
        int idx = eighthRemap.indexOfKey(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = eighthRemovedKeys.containsKey(origId);
            return removed ? -1 : origId;
        }
        return eighthRemap.valueAt(idx);
    }

    @Override
    public int remapNinth(int origId) {
        int idx = ninthRemap.indexOfKey(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = ninthRemovedKeys.containsKey(origId);
            return removed ? -1 : origId;
        }
        // The stored value is returned as is, with no check against the removed set or its sign.
        return ninthRemap.valueAt(idx);
    }

    @Override
    public int remapTenth(int origId) {
        int idx = tenthRemap.indexOfKey(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = tenthRemovedKeys.containsKey(origId);
            return removed ? -1 : origId;
        }
        return tenthRemap.valueAt(idx);
    }

    @Override
    public int remapEleventh(int origId) {
        int idx = eleventhRemap.indexOfKey(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = eleventhRemovedKeys.containsKey(origId);
            // The removed set is consulted only for non-negative ids that lack an explicit entry.
            return removed ? -1 : origId;
        }
        return eleventhRemap.valueAt(idx);
    }

    @Override
    public int remapTwelfth(int origId) {
        int idx = twelfthRemap.indexOfKey(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = twelfthRemovedKeys.containsKey(origId);
            return removed ? -1 : origId;
        }
        return twelfthRemap.valueAt(idx);
    }

    @Override
    public int remapThirteenth(int origId) {
        int idx = thirteenthRemap.indexOfKey(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = thirteenthRemovedKeys.containsKey(origId);
            return removed ? -1 : origId;
        }
        // Example: putThirteenthRemap(4, -1) makes remapThirteenth(4) return -1 from the map, with
        // no removed marker needed.
        return thirteenthRemap.valueAt(idx);
    }

    @Override
    public int remapFourteenth(int origId) {
        int idx = fourteenthRemap.indexOfKey(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = fourteenthRemovedKeys.containsKey(origId);
            // Same result for the last section: marked ids give -1, and all others give
            // themselves.
            return removed ? -1 : origId;
        }
        return fourteenthRemap.valueAt(idx);
    }

}

package unnamed;

import com.tencent.tinker.android.utils.SparseBoolArray;

/**
 * Maps old indices to new ones, one table per section. An index marked as removed maps to -1,
 * an index with no mapping maps to itself.
 */
public class RemapTable extends ItemTransformer {
    /**
     * Each of the fourteen sections pairs one remap table with the removed-keys set of the same
     * ordinal, and a section never reads another section's tables.
     */
    private final com.tencent.tinker.android.utils.OoOoxoo firstRemap = new com.tencent.tinker.android.utils.OoOoxoo();

    private final com.tencent.tinker.android.utils.OoOoxoo secondRemap = new com.tencent.tinker.android.utils.OoOoxoo();
    private final com.tencent.tinker.android.utils.OoOoxoo thirdRemap = new com.tencent.tinker.android.utils.OoOoxoo();
    private final com.tencent.tinker.android.utils.OoOoxoo fourthRemap = new com.tencent.tinker.android.utils.OoOoxoo();
    private final com.tencent.tinker.android.utils.OoOoxoo fifthRemap = new com.tencent.tinker.android.utils.OoOoxoo();
    private final com.tencent.tinker.android.utils.OoOoxoo sixthRemap = new com.tencent.tinker.android.utils.OoOoxoo();
    private final com.tencent.tinker.android.utils.OoOoxoo seventhRemap = new com.tencent.tinker.android.utils.OoOoxoo();
    private final com.tencent.tinker.android.utils.OoOoxoo eighthRemap = new com.tencent.tinker.android.utils.OoOoxoo();
    private final com.tencent.tinker.android.utils.OoOoxoo ninthRemap = new com.tencent.tinker.android.utils.OoOoxoo();
    private final com.tencent.tinker.android.utils.OoOoxoo tenthRemap = new com.tencent.tinker.android.utils.OoOoxoo();
    private final com.tencent.tinker.android.utils.OoOoxoo eleventhRemap = new com.tencent.tinker.android.utils.OoOoxoo();
    private final com.tencent.tinker.android.utils.OoOoxoo twelfthRemap = new com.tencent.tinker.android.utils.OoOoxoo();
    private final com.tencent.tinker.android.utils.OoOoxoo thirteenthRemap = new com.tencent.tinker.android.utils.OoOoxoo();

    private final com.tencent.tinker.android.utils.OoOoxoo fourteenthRemap = new com.tencent.tinker.android.utils.OoOoxoo();

    /**
     * A key stored here affects lookups only when that section's remap table has no entry for the
     * same index.
     */
    private final SparseBoolArray firstRemovedKeys = new SparseBoolArray();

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
     * No range check here, unlike markFirstRemoved: a negative oldIdx can be stored, and
     * remapFirst will return its mapping because it consults this table before looking at the
     * sign.
     */
    public void putFirstRemap(int oldIdx, int newIdx) {
        firstRemap.OoOoxoo(oldIdx, newIdx);
    }

    /**
     * Negative indices are dropped because remapFirst returns a negative index unchanged before it
     * consults the removed set, so storing one would have no effect.
     */
    public void markFirstRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        firstRemovedKeys.OoOoxoo(oldIdx, true);
    }

    /**
     * The second through fourteenth sections follow the same rules as the first, each using only
     * its own pair of tables.
     */
    public void putSecondRemap(int oldIdx, int newIdx) {
        secondRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markSecondRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        secondRemovedKeys.OoOoxoo(oldIdx, true);
    }

    public void putThirdRemap(int oldIdx, int newIdx) {
        thirdRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markThirdRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        thirdRemovedKeys.OoOoxoo(oldIdx, true);
    }

    public void putFourthRemap(int oldIdx, int newIdx) {
        fourthRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markFourthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        fourthRemovedKeys.OoOoxoo(oldIdx, true);
    }

    public void putFifthRemap(int oldIdx, int newIdx) {
        fifthRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markFifthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        fifthRemovedKeys.OoOoxoo(oldIdx, true);
    }

    public void putSixthRemap(int oldIdx, int newIdx) {
        sixthRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markSixthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        sixthRemovedKeys.OoOoxoo(oldIdx, true);
    }

    public void putSeventhRemap(int oldIdx, int newIdx) {
        seventhRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markSeventhRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        seventhRemovedKeys.OoOoxoo(oldIdx, true);
    }

    public void putEighthRemap(int oldIdx, int newIdx) {
        eighthRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markEighthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        eighthRemovedKeys.OoOoxoo(oldIdx, true);
    }

    public void putNinthRemap(int oldIdx, int newIdx) {
        ninthRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markNinthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        ninthRemovedKeys.OoOoxoo(oldIdx, true);
    }

    public void putTenthRemap(int oldIdx, int newIdx) {
        tenthRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markTenthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        tenthRemovedKeys.OoOoxoo(oldIdx, true);
    }

    public void putEleventhRemap(int oldIdx, int newIdx) {
        eleventhRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markEleventhRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        eleventhRemovedKeys.OoOoxoo(oldIdx, true);
    }

    public void putTwelfthRemap(int oldIdx, int newIdx) {
        twelfthRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markTwelfthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        twelfthRemovedKeys.OoOoxoo(oldIdx, true);
    }

    public void putThirteenthRemap(int oldIdx, int newIdx) {
        thirteenthRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markThirteenthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        thirteenthRemovedKeys.OoOoxoo(oldIdx, true);
    }

    public void putFourteenthRemap(int oldIdx, int newIdx) {
        fourteenthRemap.OoOoxoo(oldIdx, newIdx);
    }

    public void markFourteenthRemoved(int oldIdx) {
        if (oldIdx < 0) return;
        fourteenthRemovedKeys.OoOoxoo(oldIdx, true);
    }

    /**
     * Lookup order is remap table first, then the sign of origId, then the removed set. A mapping
     * therefore wins over a removed mark for the same index. Example: after putFirstRemap(5, 2)
     * and markFirstRemoved(7), remapFirst(5) is 2, remapFirst(7) is -1, remapFirst(9) is 9 and
     * remapFirst(-3) is -3.
     */
    @Override
    public int remapFirst(int origId) {
        int idx = firstRemap.oxoX0xo(origId);
        if (idx < 0) {
            // A negative index that has no mapping passes through as is, so an incoming -1 comes
            // back as -1, the same value as a removed index.
            if (origId < 0) {
                return origId;
            }
            boolean removed = firstRemovedKeys.oxoX0xo(origId);
            // Only a non-negative index that is neither mapped nor marked keeps its own value.
            return removed ? -1 : origId;
        }
        // idx is the non-negative result of oxoX0xo, and it is used only to read back the stored
        // value.
        return firstRemap.x0ooo(idx);
    }

    @Override
    public int remapSecond(int origId) {
        int idx = secondRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = secondRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return secondRemap.x0ooo(idx);
    }

    @Override
    public int remapThird(int origId) {
        int idx = thirdRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = thirdRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return thirdRemap.x0ooo(idx);
    }

    @Override
    public int remapFourth(int origId) {
        int idx = fourthRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = fourthRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return fourthRemap.x0ooo(idx);
    }

    @Override
    public int remapFifth(int origId) {
        int idx = fifthRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = fifthRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return fifthRemap.x0ooo(idx);
    }

    @Override
    public int remapSixth(int origId) {
        int idx = sixthRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = sixthRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return sixthRemap.x0ooo(idx);
    }

    @Override
    public int remapSeventh(int origId) {
        int idx = seventhRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = seventhRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return seventhRemap.x0ooo(idx);
    }

    @Override
    public int remapEighth(int origId) {
        int idx = eighthRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = eighthRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return eighthRemap.x0ooo(idx);
    }

    @Override
    public int remapNinth(int origId) {
        int idx = ninthRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = ninthRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return ninthRemap.x0ooo(idx);
    }

    @Override
    public int remapTenth(int origId) {
        int idx = tenthRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = tenthRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return tenthRemap.x0ooo(idx);
    }

    @Override
    public int remapEleventh(int origId) {
        int idx = eleventhRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = eleventhRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return eleventhRemap.x0ooo(idx);
    }

    @Override
    public int remapTwelfth(int origId) {
        int idx = twelfthRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = twelfthRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return twelfthRemap.x0ooo(idx);
    }

    @Override
    public int remapThirteenth(int origId) {
        int idx = thirteenthRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = thirteenthRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return thirteenthRemap.x0ooo(idx);
    }

    @Override
    public int remapFourteenth(int origId) {
        int idx = fourteenthRemap.oxoX0xo(origId);
        if (idx < 0) {
            if (origId < 0) {
                return origId;
            }
            boolean removed = fourteenthRemovedKeys.oxoX0xo(origId);
            return removed ? -1 : origId;
        }
        return fourteenthRemap.x0ooo(idx);
    }

}

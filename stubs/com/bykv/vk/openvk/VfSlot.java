package com.bykv.vk.openvk;

/** Stand-in for Pangle's ad slot: the code id a load asks for (the other settings are kept as given). */
public class VfSlot {
    String codeId;

    /** Builds the slot. */
    public static class Builder {
        private final VfSlot slot = new VfSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setAdloadSeq(int seq) {
            return this;
        }

        public Builder setPrimeRit(int rit) {
            return this;
        }

        public VfSlot build() {
            return slot;
        }
    }
}

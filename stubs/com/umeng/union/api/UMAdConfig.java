/*
 * A Builder-made config holding only a slot id, which may be null.
 */
package com.umeng.union.api;

/** Stand-in for Umeng union's ad request config (the slot id). */
public class UMAdConfig {
    private final String slotId;

    UMAdConfig(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public UMAdConfig build() {
            return new UMAdConfig(slotId);
        }
    }
}

/*
 * Build copies the builder's four values into public final fields as they are, so any value not
 * set stays null, 0 or false.
 */
package com.jd.ad.sdk.work;

/** Stand-in for JD ads' placement request: id, size in dp, close button. */
public class JadPlacementParams {
    public final String placementId;
    public final float width;
    public final float height;
    public final boolean closeHide;

    JadPlacementParams(Builder builder) {
        this.placementId = builder.placementId;
        this.width = builder.width;
        this.height = builder.height;
        this.closeHide = builder.closeHide;
    }

    public static class Builder {
        private String placementId;
        private float width;
        private float height;
        private boolean closeHide;

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setCloseHide(boolean closeHide) {
            this.closeHide = closeHide;
            return this;
        }

        public JadPlacementParams build() {
            return new JadPlacementParams(this);
        }
    }
}

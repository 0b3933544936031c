package com.bykv.vk.openvk;

/** Stand-in for Pangle's dislike dialog (the stand-in's ads offer none). */
public class TTVfDislike {
    /** Answer of the dislike dialog. */
    public interface DislikeInteractionCallback {
        void onSelected(int index, String option, boolean enforce);

        void onCancel();

        void onShow();
    }
}

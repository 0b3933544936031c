package com.bykv.vk.openvk;

import java.util.Collections;
import java.util.List;

import adstandin.StandInLoad;

/** Stand-in for Pangle's ad loader: a load answers one plain ad for the slot's code id (none for an empty id). */
public class TTVfNative {
    public void loadNativeVn(final VfSlot slot, final NtVfListener listener) {
        StandInLoad.answer(slot.codeId, new Runnable() {
            @Override
            public void run() {
                listener.onDrawVfLoad(Collections.singletonList(new TTNtObject(slot.codeId)));
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onError(20001, "no ad for an empty code id");
            }
        });
    }

    public void loadRdVideoVr(final VfSlot slot, final RdVideoVrListener listener) {
        StandInLoad.answer(slot.codeId, new Runnable() {
            @Override
            public void run() {
                listener.onRdVideoVrLoad(new TTRdVideoObject(slot.codeId));
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onError(20001, "no ad for an empty code id");
            }
        });
    }

    /** Answer of a native load. */
    public interface NtVfListener {
        void onError(int code, String message);

        void onDrawVfLoad(List<TTNtObject> ads);
    }

    /** Answer of a reward video load. */
    public interface RdVideoVrListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);
    }
}

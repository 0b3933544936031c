package com.bykv.vk.openvk;

import java.util.Collections;
import java.util.List;

import adstandin.StandInLoad;

/** Stand-in for Pangle's ad loader: a load answers one plain ad for the slot's code id (none for an empty id). */
public class TTVfNative {
    private final android.content.Context context;

    TTVfNative(android.content.Context context) {
        this.context = context;
    }

    /**
     * Each load here builds its ad on the device from the slot's code id alone, whereas the Pangle
     * SDK asks its server for ads; the slot's size, type and sequence settings play no part.
     */
    public void loadNativeVn(final VfSlot slot, final NtVfListener listener) {
        StandInLoad.answer(slot.codeId, new Runnable() {
            @Override
            public void run() {
                listener.onDrawVfLoad(Collections.singletonList(new TTNtObject(slot.codeId)));
            }
        }, noAd(listener));
    }

    public void loadVfList(final VfSlot slot, final VfListListener listener) {
        StandInLoad.answer(slot.codeId, new Runnable() {
            @Override
            public void run() {
                listener.onVfListLoad(Collections.singletonList(new TTVfObject(slot.codeId)));
            }
        }, noAd(listener));
    }

    public void loadExpressVn(final VfSlot slot, final ExpressNtListener listener) {
        StandInLoad.answer(slot.codeId, new Runnable() {
            @Override
            public void run() {
                listener.onExpressLoad(Collections.singletonList(new TTNtExpressObject(context, slot.codeId)));
            }
        }, noAd(listener));
    }

    public void loadRdVideoVr(final VfSlot slot, final RdVideoVrListener listener) {
        StandInLoad.answer(slot.codeId, new Runnable() {
            @Override
            public void run() {
                listener.onRdVideoVrLoad(new TTRdVideoObject(slot.codeId));
            }
        }, noAd(listener));
    }

    public void loadSplashVs(final VfSlot slot, final SplashVsListener listener) {
        StandInLoad.answer(slot.codeId, new Runnable() {
            @Override
            public void run() {
                listener.onSplashVsLoad(new TTSplashVfObject(context, slot.codeId));
            }
        }, noAd(listener));
    }

    /**
     * Both this banner load and the draw load below give the same plain express ad as
     * loadExpressVn, not ads of their own kind from the SDK's server.
     */
    public void loadBnExpressVb(VfSlot slot, ExpressNtListener listener) {
        loadExpressVn(slot, listener);
    }

    public void loadExpressDrawVfList(VfSlot slot, ExpressNtListener listener) {
        loadExpressVn(slot, listener);
    }

    public void loadFullVideoVs(final VfSlot slot, final FullVideoVsListener listener) {
        StandInLoad.answer(slot.codeId, new Runnable() {
            @Override
            public void run() {
                listener.onFullVideoVsLoad(new TTFullVideoObject(slot.codeId));
            }
        }, noAd(listener));
    }

    private static Runnable noAd(final ErrorListener listener) {
        return new Runnable() {
            @Override
            public void run() {
                listener.onError(20001, "no ad for an empty code id");
            }
        };
    }

    /** The failure half of every load's answer. */
    public interface ErrorListener {
        void onError(int code, String message);
    }

    /** Answer of a native load. */
    public interface NtVfListener extends ErrorListener {
        void onDrawVfLoad(List<TTNtObject> ads);
    }

    /** Answer of a feed load. */
    public interface VfListListener extends ErrorListener {
        void onVfListLoad(List<TTVfObject> ads);
    }

    /** Answer of an express load. */
    public interface ExpressNtListener extends ErrorListener {
        void onExpressLoad(List<TTNtExpressObject> ads);
    }

    /** Answer of a reward video load. */
    public interface RdVideoVrListener extends ErrorListener {
        void onRdVideoVrLoad(TTRdVideoObject ad);
    }

    /** Answer of a splash load. */
    public interface SplashVsListener extends ErrorListener {
        void onSplashVsLoad(TTSplashVfObject ad);
    }

    /** Answer of a full-screen video (interstitial) load. */
    public interface FullVideoVsListener extends ErrorListener {
        void onFullVideoVsLoad(TTFullVideoObject ad);
    }
}

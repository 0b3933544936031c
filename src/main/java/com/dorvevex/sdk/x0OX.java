package com.dorvevex.sdk;

import java.util.List;

/**
 * The load listeners of the own network (obfuscated names): each hears an error (code, message)
 * or the loaded ads.
 */
public final class x0OX {
    /** Native ads. */
    public interface OxOo {
        void OoOoxoo(int code, String message);

        void OoOoxoo(List<oXxX0OX> ads);
    }

    /** A banner. */
    public abstract static class OoOoxoo {
        public abstract void OoOoxoo(int code, String message);

        public abstract void OoOoxoo(BannerAdData banner);
    }

    /** A reward video. */
    public interface xOx0oXo {
        void OoOoxoo(int code, String message);

        void OoOoxoo(RewardVideoAd ad);
    }

    /** An interstitial. */
    public abstract static class x0ooo {
        public abstract void OoOoxoo(int code, String message);

        public abstract void OoOoxoo(InterstitialAd ad);
    }
}

package unnamed;

/**
 * An ad request's options (size, ad type, test flag) and the ad events views report on an AdInfo
 * (show, play, tap, ...), with the event code.
 */
public class AdEventCallback {
    public int width;
    public int height;
    public int adType;
    public boolean isTest;
    public int event;

    public int getEventType() {
        return event;
    }
}

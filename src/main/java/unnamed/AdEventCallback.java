package unnamed;

/**
 * An ad request's options (size, ad type, test flag), also the details of an ad event a view
 * reports (the event code, play type, scene and whether play finished).
 */
public class AdEventCallback {
    public int width;
    public int height;
    public int adType;
    public boolean isTest;
    public int event;
    public int beginTime;
    public int playType;
    public int playScene;
    public int playFinished;
    public int status;
    public int result;
    public int source;

    public int getEventType() {
        return event;
    }
}

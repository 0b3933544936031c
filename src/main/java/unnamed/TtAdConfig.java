/*
 * Turns a JSON object of ad display options into a config object. It covers the video and icon
 * URLs, rating, comment count, close timing, click area and flags for landing pages and animation.
 * Flag fields arrive as strings and become true only for exactly "1". A missing number falls back
 * to the org.json opt defaults: 0 for ints and NaN for doubles. A null object yields null. An
 * exception during parsing leaves the remaining fields unset and still returns the partly filled
 * object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TtAdConfig {

    private String template;
    private String videoUrl;
    private String iconUrl;
    /**
     * This default survives only when parse is not used. optString returns an empty string for a
     * missing key, so a parsed config without tempType makes isTempTypeTwo false.
     */
    private String tempType = "2";
    private String behaviorContent;
    private int videoTime;
    private int comments;
    private double rating;
    private boolean isFClose;
    private boolean voiceOn;
    private int delayClose;
    private int closeInterval;
    private List<String> videoReplicas;
    private int videoFormat = 0;
    private boolean playAnime;
    private boolean goLandingPage;
    private int clickArea;

    public static TtAdConfig parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        TtAdConfig json2AdConfig = new TtAdConfig();
        try {
            json2AdConfig.videoUrl = jsonObject.optString("videourl");
            json2AdConfig.iconUrl = jsonObject.optString("iconurl");
            json2AdConfig.tempType = jsonObject.optString("tempType");
            json2AdConfig.behaviorContent = jsonObject.optString("behaviorContent");
            json2AdConfig.comments = jsonObject.optInt("comments");
            // optDouble gives NaN, not 0, when rating is absent.
            json2AdConfig.rating = jsonObject.optDouble("rating");
            json2AdConfig.videoTime = jsonObject.optInt("videotime");
            json2AdConfig.template = jsonObject.optString("template");
            json2AdConfig.isFClose = "1".equals(jsonObject.optString("isfclose"));
            json2AdConfig.voiceOn = "1".equals(jsonObject.optString("voiceon"));
            json2AdConfig.delayClose = jsonObject.optInt("delayclose");
            json2AdConfig.closeInterval = jsonObject.optInt("closeinterval");
            // videoFormat is 0 when absent, so isVideoFormatOne is then false.
            json2AdConfig.videoFormat = jsonObject.optInt("videoFormat");
            json2AdConfig.playAnime = "1".equals(jsonObject.optString("playanime"));
            json2AdConfig.goLandingPage = "1".equals(jsonObject.optString("golandingpage"));
            JSONArray videoReps = jsonObject.optJSONArray("videorep");
            // videoReplicas stays null when the array is missing or empty, so its getter can
            // return null rather than an empty list.
            if (videoReps != null && videoReps.length() > 0) {
                json2AdConfig.videoReplicas = new ArrayList<String>();
                for (int i = 0; i < videoReps.length(); ++i) {
                    json2AdConfig.videoReplicas.add(videoReps.optString(i));
                }
            }
            json2AdConfig.clickArea = jsonObject.optInt("clickarea");
        } catch (Exception e) {
        }

        return json2AdConfig;
    }

    public boolean isFClose() {
        return isFClose;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getCloseIntervalMillis() {
        // Scales the stored value by 1000. For example, closeinterval 5 gives 5000. The product is
        // computed in int before widening to long.
        return 1000 * closeInterval;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getClickArea() {
        return clickArea;
    }

    public boolean isTempTypeTwo() {
        return "2".equals(tempType);
    }

    public boolean isGoLandingPage() {
        return goLandingPage;
    }

    public List<String> getVideoReplicas() {
        return videoReplicas;
    }

    public boolean isPlayAnime() {
        return playAnime;
    }

    public double getRating() {
        return rating;
    }

    public long getDelayCloseMillis() {
        // Same scaling as the close interval: delayclose 3 gives 3000.
        return 1000 * delayClose;
    }

    public int getComments() {
        return comments;
    }

    public String getTemplate() {
        return template;
    }

    public boolean isVideoFormatOne() {
        return 1 == videoFormat;
    }

    public String getBehaviorContent() {
        return behaviorContent;
    }
}

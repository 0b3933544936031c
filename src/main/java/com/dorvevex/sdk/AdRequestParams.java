/*
 * Holds the fields of one ad request, set once in the constructor and read back through getters.
 * Every field is final, so an instance never changes after it is built; AdRequest.adRequestParams
 * builds one from its builder's fields.
 */
package com.dorvevex.sdk;

/** The fields of one ad request: app, slot, page, count and size, device and user ids. */
public class AdRequestParams {
    private final String appId;
    private final String tagId;
    private final String pageType;
    /**
     * Count and slot size are 0 when AdRequest's builder never set them, since the int fields it
     * copies default to 0.
     */
    private final int adCount;
    private final int slotWidth;
    private final int slotHeight;
    /**
     * AdRequest.adRequestParams passes null for both ids, so getDid and getPid return null for
     * requests built there.
     */
    private final String did;
    private final String pid;

    public AdRequestParams(String appId, String tagId, String pageType, int adCount, int slotWidth,
                           int slotHeight, String did, String pid) {
        this.appId = appId;
        this.tagId = tagId;
        this.pageType = pageType;
        this.adCount = adCount;
        this.slotWidth = slotWidth;
        this.slotHeight = slotHeight;
        this.did = did;
        this.pid = pid;
    }

    public String getAppId() {
        return appId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getPageType() {
        return pageType;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getSlotWidth() {
        return slotWidth;
    }

    public int getSlotHeight() {
        return slotHeight;
    }

    public String getDid() {
        return did;
    }

    public String getPid() {
        return pid;
    }
}

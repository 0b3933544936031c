package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad source of a slot config: the network (platform), the slot type and style (adType) that
 * pick its loader, the network's app and position ids, priority, weight and price. Several
 * request paths read it under their own field names (sourceId, slotId, placementId, ...).
 */
public class AdSource {
    public String platform, slotType, adType, appId, appKey, posId, groupId, ruleId, styleId;
    public String renderMode, templateId, extraInfo, extraTag, cacheKey, sourceSubType, bidType;
    public String renderType, requestType, strategyId, adTag, extras, extraData;
    public String extraData2, placementKey, sdkAppId, sdkKey, slotId, sourceName, adapter;
    public String sourceId, placementId, sourceType;
    public int priority, weight, price, bidPrice, biddingPrice, floorPrice, pool, sourceRank;
    public long timeoutMs;
    public boolean bidding, preload, fromCache, firstRequest, groupHead, active = true;

    /** The sources of a config's JSON array (platform, adtype, appid, posid, priority, weight, price). */
    public static List<AdSource> listOf(String slotType, JSONArray array) {
        List<AdSource> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            AdSource source = new AdSource();
            source.slotType = slotType;
            source.platform = json.optString("platform");
            source.adType = json.optString("adtype");
            source.appId = json.optString("appid");
            source.posId = json.optString("posid");
            source.priority = json.optInt("priority");
            source.weight = json.optInt("weight");
            source.price = json.optInt("price");
            source.bidding = json.optInt("bidding") == 1;
            // The other request paths read the same values under their names.
            source.placementId = source.slotId = source.posId;
            source.sdkAppId = source.appId;
            source.sourceName = source.platform;
            source.bidPrice = source.biddingPrice = source.price;
            source.sourceId = source.sourceType = source.getLoaderKey();
            list.add(source);
        }
        return list;
    }

    /** The key its loader is registered under: platform, slot type and style. */
    public String getLoaderKey() {
        return RequestIdGenerator.generate(platform, slotType, adType);
    }

    public String getSourceId() {
        return getLoaderKey();
    }

    public String getSourceType() {
        return getLoaderKey();
    }
}

package unnamed;

import com.xyz.sdk.e.mediation.config.ISlotConfig;
import com.xyz.sdk.e.mediation.source.SceneInfo;

import java.util.TreeSet;

/** Short summaries of a slot config and a scene for the reports. */
public final class AdRequestStats {
    private AdRequestStats() {
    }

    public static String create(ISlotConfig config) {
        return config == null ? "none" : (config.isConfigOn() ? "on" : "off") + "," + config.overtime() + "," + config.getNumOfReq();
    }

    public static String create(SceneInfo sceneInfo, boolean fromCache) {
        return sceneInfo.getSlotType() + "," + sceneInfo.getPgtype() + "," + (fromCache ? 1 : 0);
    }

    public static String buildStats(SceneInfo sceneInfo, boolean timedOut) {
        return create(sceneInfo, timedOut);
    }

    /** The best (first) of the materials a splash roll gathered, or null. */
    public static CachedAdMaterial firstMaterial(TreeSet<? extends CachedAdMaterial> materials) {
        return materials.isEmpty() ? null : materials.first();
    }

    /** Tells the materials a splash roll left over that they lost to the shown one's price. */
    public static void reportResult(TreeSet<? extends CachedAdMaterial> materials, int status, int price, String source,
                                    SceneInfo sceneInfo) {
        for (CachedAdMaterial material : materials) {
            material.sendLossNotification(price, toReason(price), source, sceneInfo);
        }
    }

    /** The loss reason a network is told: 1 when the winner paid more, else 0 (other reason). */
    public static int toReason(int winPrice) {
        return winPrice > 0 ? 1 : 0;
    }

    public static String getLossCode(int winPrice) {
        return AdPriceUtils.getLossReason(winPrice);
    }

    public static Double getPrice(int winPrice, int reason) {
        return AdPriceUtils.getLossPrice(winPrice, reason);
    }

    public static String getWinBidder(int winPrice, String winAdnId) {
        return AdPriceUtils.getLossBidder(winPrice, winAdnId);
    }
}

/*
 * Loads reward video ads through the external ad SDK and turns the results into
 * IRewardVideoMaterial objects. loadAd asks for one ad, with the request fields copied from
 * RequestContext. It hands over a RewardLoadCallback that holds this loader, the caller's callback
 * and the context. Results are later wrapped by toMaterials, which outside code reaches through
 * the static convertMaterials.
 */
package unnamed;

import android.content.Context;

import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.RequestContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 激励视频加载器 <br/>
 *
 */
public class RewardVideoLoader implements MaterialLoader<IRewardVideoMaterial> {

    /**
     * Static bridge to the private toMaterials, so code that holds the loader, such as
     * SuccessRunnable, can convert results. The raw List types mean the element types are not
     * checked at this point.
     */
    public static List convertMaterials(RewardVideoLoader loader, RequestContext ctx, List materialList) {
        return loader.toMaterials(ctx, materialList);
    }

    /**
     * 获取激励视频物料
     *
     * @param ctx        上下文
     * @param reqContext 请求上下文
     * @param callback   回调
     */
    @Override
    public void loadAd(
            Context ctx,
            final RequestContext reqContext,
            final LoadCallback<IRewardVideoMaterial> callback) {

        // The request is built from the RequestContext fields; results come back through
        // RewardLoadCallback, which posts them to the main thread.
        com.dorvevex.sdk.AdSdk.getInstance().getAdManager()
                .loadRewardVideoAd(new com.dorvevex.sdk.AdRequest.Builder()
                        .setPageType(reqContext.pgtype)
                        .setGameType(reqContext.gameType)
                        .setExcept(reqContext.except)
                        .setAdCount(1)
                        .setAppId(reqContext.appId)
                        .setRequestId(reqContext.requestId)
                        .setTagId(reqContext.posId)
                        .setSlotWidth(reqContext.slotWidth)
                        .setSlotHeight(reqContext.slotHeight)
                        .setVivoStyle(reqContext.vivoStyle)
                        .setTimeout(reqContext.u)
                        .setActive(reqContext.v)
                        .setPreload(reqContext.preload)
                        .build(), new RewardLoadCallback(this, callback, reqContext)
                );

    }

    private List<IRewardVideoMaterial> toMaterials(RequestContext ctx, List<com.dorvevex.sdk.RewardVideoAd> materialList) {

        // This returns null, not an empty list, for a null or empty input.
        if (materialList == null || materialList.isEmpty()) return null;

        List<IRewardVideoMaterial> ret = new ArrayList<>(materialList.size());
        for (com.dorvevex.sdk.RewardVideoAd item : materialList) {

            // 包装item
            ret.add(new RewardMaterial(item, ctx));
        }

        return ret;
    }


}

package com.xyz.sdk.e.mediation.source;

/**
 * One request to one ad source, and what came back: the slot and scene it served, the source's
 * ids, times, result and the report fields. The one-letter fields left hold values that no named
 * field holds.
 */
public class RequestContext {
    public int F, W, X, adCount, adPlayableType, baseEcpm, biddingIndex, biddingprice, errCode,
            errorCode, floorPrice, height, materialCount, materialType, orientation, price, priority,
            requestIdNumber, requestIndex, slotHeight, slotWidth, status, width;
    public long reqEndTime, requestTime, responseTime, showTime, u;
    public boolean I, O, bidding, fromCache, hasBidResponse, isBidRequest, isBidding, isSplash, preload,
            preloadScene, v, vivoStyle;
    public String E, H, T, a, adSlotId, adStat, adType, appId, appKey, b, batch,
            batchReqId, batchRequestId, bidPosId, bidType, c, cacheKey, configStats,
            createViewDownloadType, directViewDownloadType, dispatched, ecpmLevel, ecpmLevels,
            errMsg, errorMessage, except, extraInfo, extraTag, gameType, groupId,
            originRequestId, pageType, pgtype, placementId, platform,
            posId, renderMode, renderType, reportTag, reqTag, reqTagString, requestId,
            requestLate, requestType, resumeFromBackground, ruleId, sceneData, sceneFlag, sceneStats,
            showRequestId, slotType, sourceId, sourceName, sourceSubType, sourceTag,
            sourceType, splashDesc, splashTitle, statsKey, strategyId, styleId, tag, templateId,
            timedOut, triggerId, unitId, useTest, wrapperId, y;
    /** The won bid of a bidding source (Mintegral), which the ad then loads by. */
    public com.mbridge.msdk.mbbid.out.BidResponsed P, bidResponse;
}

package com.xyz.sdk.e.mediation.source;

/**
 * One request to one ad source, and what came back: the slot and scene it served, the source's
 * ids, times, result and the report fields. The one-letter fields are the short names the
 * request code of the SDK uses; {@code f} is the source's position id, as the network loaders read
 * it.
 */
public class RequestContext {
    public int B, F, V, W, X, adCount, adPlayableType, baseEcpm, biddingIndex, biddingprice,
            errCode, errorCode, floorPrice, height, i, j, l, m, materialCount, materialType,
            orientation, p, price, priority, q, r, requestIdNumber, requestIndex, slotHeight,
            slotWidth, status, width;
    public long g, k, reqEndTime, reqStartTime, requestTime, responseTime, showTime, u;
    public boolean G, I, O, bidding, fromCache, hasBidResponse, isBidRequest, isBidding, isSplash,
            preload, preloadScene, t, v, vivoStyle, vivostyle, w;
    public String A, D, E, H, J, K, L, N, R, S, T, Z, a, a0, adBatchReqId, adSlotId, adStat,
            adType, appId, appKey, b, batch, batchReqId, batchRequestId, bidPosId, bidType, c,
            cacheKey, configStats, createViewDownloadType, d, directViewDownloadType, dispatched,
            e, ecpm, ecpmLevel, ecpmLevels, errMsg, errorMessage, except, extraInfo,
            extraParamExcept, extraTag, f, gameType, groupId, h, mainAppResumeFromBackground, n, o,
            originRequestId, pageType, pgType, pgtype, placementId, platform, posId, positionId,
            renderMode, renderType, reportTag, reqTag, reqTagString, requestId, requestLate,
            requestType, resumeFromBackground, ruleId, s, sceneData, sceneFlag, sceneStats,
            sdkAdPos, showRequestId, slotType, sourceId, sourceName, sourceSubType, sourceTag,
            sourceType, splashDesc, splashTitle, statsKey, strategyId, styleId, tag, templateId,
            timedOut, triggerId, unitId, useTest, wrapperId, x, y, z;
    /** The won bid of a bidding source (Mintegral), which the ad then loads by. */
    public com.mbridge.msdk.mbbid.out.BidResponsed P, bidResponse;
}

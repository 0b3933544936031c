/*
 * Turns mediation events into common reports. Each public method picks an event code, a request
 * context and an extra text, and all of them end in send. send builds a type-2 ReportParams and
 * queues it as a CommonReportTask, so the report leaves off the caller's thread. Where the caller
 * has no context (filtered sources, slot error, host events), a fresh RequestContext is filled
 * with the fields at hand.
 */
package unnamed;

import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.biz.config.ILinksProvider;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.report.ClientAdInfo;
import com.xyz.sdk.e.mediation.report.CommonReportTask;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.mediation.source.SceneInfo;
import com.xyz.sdk.e.thread.ITaskQueue;

import java.util.List;

/**
 * Reports the mediation events to the ad service's common report URL, one report per event:
 * 1 slot request, 2 source request, 3 source answer, 4 material handed to the host, 5 slot
 * error, 6 show, 7 click, 8 bid won, 9 bid lost.
 */
public final class RequestReporter {
    public static final int SLOT_REQUEST = 1, REQUEST = 2, RESPONSE = 3, LOAD = 4, ERROR = 5, SHOW = 6,
            CLICK = 7, BID_WIN = 8, BID_LOSS = 9;

    private RequestReporter() {
    }

    /** The slot request of the host. */
    public static void reportContext(RequestContext context) {
        // The extra is the scene statistics as text, "null" when there are none.
        send(SLOT_REQUEST, context, String.valueOf(context.sceneStats));
    }

    /** The filtered sources of a slot request (what the request will try). */
    public static void report(List<AdSource> sources, List<AdSource> upPlan, SceneInfo sceneInfo, String requestId) {
        RequestContext context = new RequestContext();
        context.requestId = requestId;
        context.pgtype = sceneInfo.getPgtype();
        context.slotType = sceneInfo.getSlotType();
        // The extra counts both lists: three sources and one in the up plan give "3,1".
        send(SLOT_REQUEST, context, sources.size() + "," + upPlan.size());
    }

    public static void reportRequest(RequestContext context) {
        send(REQUEST, context, null);
    }

    public static void report(RequestContext context) {
        // Sends the same report as reportRequest.
        send(REQUEST, context, null);
    }

    public static void reportResponse(RequestContext context, List<?> materials) {
        // A null list is reported as "0".
        send(RESPONSE, context, String.valueOf(materials == null ? 0 : materials.size()));
    }

    public static void report(RequestContext context, List<?> materials) {
        reportResponse(context, materials);
    }

    public static void reportLoad(RequestContext context, SceneInfo sceneInfo, boolean picked, boolean fromCache) {
        if (context != null) {
            // Nothing is reported without a context. The extra is "cache" when the material came
            // from the cache, else "roll".
            send(LOAD, context, fromCache ? "cache" : "roll");
        }
    }

    public static void reportError(SceneInfo sceneInfo, boolean preload, String requestId, boolean bidding) {
        RequestContext context = new RequestContext();
        context.requestId = requestId;
        context.pgtype = sceneInfo.getPgtype();
        context.slotType = sceneInfo.getSlotType();
        send(ERROR, context, null);
    }

    public static void reportShow(CachedAdMaterial material) {
        // Shown materials without a request context are not reported.
        if (material.getRequestContext() != null) {
            send(SHOW, material.getRequestContext(), null);
        }
    }

    public static void reportClick(CachedAdMaterial material) {
        // Clicked materials without a request context are not reported.
        if (material.getRequestContext() != null) {
            send(CLICK, material.getRequestContext(), null);
        }
    }

    /** A bidding result of a material: won (8) or lost (9), with the prices the network gave. */
    public static void reportBiddingResult(RequestContext context, CachedAdMaterial material, boolean win,
                                           String lossPrice, String price, String required, SceneInfo sceneInfo) {
        if (context != null) {
            // The extra is the loss price when there is one, else the price: a null lossPrice with
            // a price of "120" sends "120".
            send(win ? BID_WIN : BID_LOSS, context, lossPrice != null ? lossPrice : price);
        }
    }

    /** An event the host reports itself; state is the event code. */
    public static void reportClient(ClientAdInfo info, int state) {
        RequestContext context = new RequestContext();
        context.pgtype = info.pgtype;
        context.platform = info.platform;
        context.posId = info.posId;
        // state goes out as the event code just as given, so it is not limited to 1–9.
        send(state, context, "client");
    }

    private static void send(int event, RequestContext context, String extra) {
        // The report URL is looked up from the links provider on every send.
        String url = CM.use(ILinksProvider.class).sdkCommonReportUrl(CoreShadow.getInstance().getContext());
        ReportParams params = new ReportParams(url, 2, event, extra, context.batch, context.appId,
                context.requestId, context.posId, null, context.platform, context.pgtype,
                context.ecpmLevels, context.biddingprice);
        // slottype is added separately because ReportParams has no parameter for it; the advid
        // field is always null here.
        params.fields.put("slottype", context.slotType);
        CM.use(ITaskQueue.class).enqueue(new CommonReportTask(params));
    }
}

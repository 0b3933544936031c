/*
 * Sends each tracking URL of an ad event as a fire-and-forget GET through the SDK request queue;
 * report gathers the URLs and stamps them all with one time.
 */
package unnamed;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.network.core.Request;
import com.xyz.sdk.e.network.core.RequestQueue;
import com.xyz.sdk.e.network.core.Response;
import com.xyz.sdk.e.network.request.SimpleRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sends an own-network ad's tracking URLs for one event (the event codes of AdEventReporter):
 * 0 exposure (showrep), 2 click (clickrep), 9 deeplink opened (dptrackingrep), and for every code the
 * ad's tracking_event list under that code.
 */
public class ReportDispatcher {

    public static void report(int mode, JsonAdInfo ad) {
        List<String> urls = new ArrayList<>();
        // Only codes 0, 2 and 9 have a fixed list. For mode 2 the URLs are the click reports
        // followed by tracking_events["2"]; for any other code they are only the tracking_events
        // under it.
        List<String> fixed = mode == 0 ? ad.getShowRep() : mode == 2 ? ad.getClickRep()
                : mode == 9 ? ad.getDpTrackingRep() : null;
        if (fixed != null) {
            urls.addAll(fixed);
        }
        // URLs are not deduplicated: one that is in both lists is sent twice.
        if (ad.getTrackingEvents() != null && ad.getTrackingEvents().get(String.valueOf(mode)) != null) {
            urls.addAll(ad.getTrackingEvents().get(String.valueOf(mode)));
        }
        // One timestamp serves the whole event, so every URL sent for it carries the same value;
        // each occurrence of __TS__ in a URL is replaced.
        String ts = String.valueOf(System.currentTimeMillis());
        for (String url : urls) {
            RequestQueue.getInstance(SdkCore.getInstance().getContext()).enqueue(new SimpleRequest(
                    Request.GET, url.replace("__TS__", ts), Collections.<String, String>emptyMap(),
                    Collections.<String, String>emptyMap(), new Response.Callback<String>() {
                        // Responses and errors are both ignored, and nothing is retried.
                        @Override
                        public void onResponse(Response<String> response) {
                        }

                        @Override
                        public void onErrorResponse(Response<String> response) {
                        }
                    }));
        }
    }
}

/*
 * Turns download progress callbacks for one ad material into queued server reports. The active,
 * finished and installed callbacks each send at most once per instance: a flag is set first, and
 * then a missing material, a missing request context or the block check in RequestIdGenerator can
 * still cancel the report. reportEvent builds the payload and hands it to the task queue instead
 * of sending it inline. The failed, paused and idle callbacks report nothing.
 */
package unnamed;

import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.biz.config.ILinksProvider;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.api.DownloadListener;
import com.xyz.sdk.e.mediation.api.IReportSpec;
import com.xyz.sdk.e.mediation.report.CommonReportTask;
import com.xyz.sdk.e.mediation.source.IInnerMaterial;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.thread.ITaskQueue;

import org.json.JSONObject;

public class DownloadReporter implements DownloadListener {
    public IInnerMaterial material;
    public boolean activeReported = false;
    public boolean finishedReported = false;
    public boolean installedReported = false;
    public ITaskQueue taskQueue = CM.use(ITaskQueue.class);

    public DownloadReporter(IInnerMaterial material) {
        this.material = material;
    }

    @Override
    public void onDownloadFailed(int loaded) {

    }

    @Override
    public void onDownloadPaused(int loaded) {

    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(int loaded) {
        if (activeReported) return;
        // The flag is set before the null and block checks, so an early return still uses up the
        // one attempt; later calls never retry.
        activeReported = true;
        IReportSpec spec = material;
        if (spec == null) return;
        RequestContext rc = spec.getRequestContext();
        if (rc == null) return;
        if (RequestIdGenerator.isReportBlocked(rc.a, rc.platform, rc.b)) return;
        reportEvent(1001, material, rc);
    }

    @Override
    public void onDownloadFinished() {
        if (finishedReported) return;
        finishedReported = true;
        IReportSpec spec = material;
        if (spec == null) return;
        RequestContext rc = spec.getRequestContext();
        if (rc == null) return;
        if (RequestIdGenerator.isReportBlocked(rc.a, rc.platform, rc.b)) return;
        // Finishing sends two events, 1003 then 1002, in that order, with the same material and
        // context.
        reportEvent(1003, material, rc);
        reportEvent(1002, material, rc);
    }

    @Override
    public void onInstalled() {
        if (installedReported) return;
        installedReported = true;
        IReportSpec spec = material;
        if (spec == null) return;
        RequestContext rc = spec.getRequestContext();
        if (rc == null) return;
        if (RequestIdGenerator.isReportBlocked(rc.a, rc.platform, rc.b)) return;
        reportEvent(1004, material, rc);
    }

    private void reportEvent(int event, IInnerMaterial m, RequestContext rc) {
        try {
            JSONObject obj = new JSONObject();
            // The JSON body holds only the package name; every other report field comes from the
            // request context or the material.
            obj.put("packageName", m.getPackageName());
            String url = CM.use(ILinksProvider.class).sdkCommonReportUrl(CoreShadow.getInstance().getContext());
            String os = obj.toString();
            ReportParams param = new ReportParams(url, 1, event, os,
                    rc.batch, rc.appId, rc.requestId, rc.posId, m.getAdvId(),
                    rc.platform, "null", rc.ecpmLevels, rc.biddingprice);
            CommonReportTask task = new CommonReportTask(param);
            taskQueue.enqueue(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

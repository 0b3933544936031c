/*
 * Order matters: common parameters go in first, the report's fields over them, and encryption last
 * over the merged map; the POST carries no extra headers and its response is discarded.
 */
package com.xyz.sdk.e.mediation.report;

import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.biz.common.IEncryptFunction;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.biz.params.ICommonParams;
import com.xyz.sdk.e.network.core.Request;
import com.xyz.sdk.e.network.core.RequestQueue;
import com.xyz.sdk.e.network.core.Response;
import com.xyz.sdk.e.network.request.SimpleRequest;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.ReportParams;

/**
 * Posts one event report, with the common parameters, to its report URL, encrypted by the
 * registered IEncryptFunction.
 */
public class CommonReportTask implements ITask {
    private final ReportParams params;

    public CommonReportTask(ReportParams params) {
        this.params = params;
    }

    @Override
    public Priority priority() {
        return Priority.LOW;
    }

    @Override
    public String name() {
        return "Common-Report";
    }

    @Override
    public void run() {
        Map<String, String> body = new HashMap<>();
        ICommonParams common = CM.use(ICommonParams.class);
        // Without registered common parameters only the report's own fields are sent.
        if (common != null) {
            body.putAll(common.commonParamMap());
        }
        for (Map.Entry<String, String> field : params.fields.entrySet()) {
            // Report fields win on a shared key; a null field leaves the common value in place
            // rather than removing it.
            if (field.getValue() != null) {
                body.put(field.getKey(), field.getValue());
            }
        }
        IEncryptFunction encryptFunction = CM.use(IEncryptFunction.class);
        if (encryptFunction != null) {
            // The returned map replaces the body wholesale, so only what the function returns is
            // posted.
            body = encryptFunction.encryptParams(body);
        }
        // The request queue is looked up from the core context on every run.
        RequestQueue.getInstance(CoreShadow.getInstance().getContext()).enqueue(new SimpleRequest(Request.POST,
                params.url, body, Collections.<String, String>emptyMap(), new Response.Callback<String>() {
            @Override
            public void onResponse(Response<String> response) {
            }

            @Override
            public void onErrorResponse(Response<String> response) {
                // A lost report is not sent again.
            }
        }));
    }
}

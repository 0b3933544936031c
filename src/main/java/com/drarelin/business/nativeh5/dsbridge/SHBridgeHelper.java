/*
 * Connects a WebView page to registered native Java objects. The page calls postMessage with JSON
 * naming "alias.method". The alias is looked up in nativeObjects, and reflection finds a public
 * method taking (JSONObject) or (JSONObject, ResponseCallback). A sync method's value is returned
 * at once. An async method runs on the main thread and answers later by evaluating SHBridge.handle
 * or SHBridge.handleErr scripts. A built-in "SHBridge" object lets the page check for methods and
 * register callbacks under event names, and event-bus messages, download events and the notify*
 * methods push results to those callbacks. attach must come before use; detach removes the
 * event-bus observer and the download listener.
 */
package com.drarelin.business.nativeh5.dsbridge;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppDownloadManager;
import unnamed.AppEventBus;
import unnamed.AppInfo;
import unnamed.DownloadListener;
import unnamed.DownloadRequest;
import unnamed.NotifyMessage;

public class SHBridgeHelper implements Observer {

    private WebView webView;
    /**
     * Keyed by alias, with one object per alias, so adding a second object under the same alias
     * replaces the first.
     */
    private Map<String, Object> nativeObjects;
    private InnerJavascriptInterface jsInterface;
    private Handler mainHandler;
    /**
     * One CallbackInfo per event name, and registering the same name again replaces it. The map is
     * synchronized because JS calls write it while event-bus and download callbacks read it.
     */
    private Map<String, CallbackInfo> callbacks;
    private DownloadListener2 downloadListener;


    public SHBridgeHelper() {
        jsInterface = new InnerJavascriptInterface();
        nativeObjects = new HashMap<>();
        callbacks = Collections.synchronizedMap(new HashMap<String, CallbackInfo>());
        // Main-looper handler used to run async native methods and to touch the WebView, which
        // must be used on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * WebView与Bridge映射
     */
    public void attach(WebView webView) {
        // The internal "SHBridge" object is registered before the interface is exposed, so page
        // calls can reach it from the start.
        this.webView = webView;
        addInternalJavascriptObject();
        this.webView.addJavascriptInterface(jsInterface, "_SHBridge");
        WebSettings settings = this.webView.getSettings();
        // The user-agent suffix lets the page detect that the bridge is present.
        settings.setUserAgentString(settings.getUserAgentString() + " _SHBridge_android");
        //注册观察者
        AppEventBus.getInstance().addObserver(this);
    }

    @Keep
    private void addInternalJavascriptObject() {
        // Registered under alias "SHBridge", so targets such as "SHBridge.registerMethodAsync"
        // reach these methods through postMessage.
        addNativeObject(new Object() {
            @JavascriptInterface
            @Keep
            public JSONObject hasNativeMethod(JSONObject jsContent) {
                // A missing target gives "", which splits into alias "" and method "".
                String methodName = jsContent.optString("target").trim();
                String[] splitArr = splitTarget(methodName);
                Object object = nativeObjects.get(splitArr[0]);
                Method method = null;
                boolean have = false;
                if (object != null) {
                    Class<?> cls = object.getClass();
                    try {
                        // Uses the same lookup order as postMessage, so "have" is true exactly
                        // when postMessage would accept the target.
                        method = cls.getMethod(splitArr[1], JSONObject.class, ResponseCallback.class);
                    } catch (Exception e) {
                        try {
                            method = cls.getMethod(splitArr[1], JSONObject.class);
                        } catch (Exception e2) {
                            method = null;
                        }
                    }
                    // From API 17 on, a method counts only if it carries the JavascriptInterface
                    // annotation.
                    if (method != null && ((Build.VERSION.SDK_INT < 17 || method.getAnnotation(JavascriptInterface.class) != null))) {
                        have = true;
                    }
                }
                JSONObject ret = new JSONObject();
                try {
                    ret.put("have", have);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return ret;
            }

            @JavascriptInterface
            @Keep
            public void registerMethodAsync(JSONObject jsContent) {
                // msg is the event name; {"params":{"msg":"networkChange"},"callback":"cb1"}
                // stores cb1 under networkChange, and update() later answers it.
                String msg = jsContent.optJSONObject("params").optString("msg").trim();
                if (!TextUtils.isEmpty(msg)) {
                    CallbackInfo info = new CallbackInfo();
                    info.setCallback(jsContent.optString("callback"));
                    info.setFailCallback(jsContent.optString("failCallback"));
                    callbacks.put(msg, info);
                    // Only this event connects to the download manager, and
                    // registerDownloadListener adds its listener once.
                    if ("downloadingApp".equals(msg)) {
                        registerDownloadListener();
                    }
                }
            }
        }, "SHBridge");
    }

    public void addNativeObject(Object object, String alias) {
        // A null alias becomes "", the alias splitTarget gives to a target without a dot, so such
        // an object handles bare method names. A null object is ignored.
        if (alias == null) {
            alias = "";
        }
        if (object != null) {
            nativeObjects.put(alias, object);
        }
    }

    private String[] splitTarget(String target) {
        // Splits at the last dot: "a.b.c" gives alias "a.b" and method "c"; "c" gives alias "" and
        // method "c".
        int index = target.lastIndexOf('.');
        String alias = "";
        String method = target;
        if (index != -1) {
            alias = target.substring(0, index);
            method = target.substring(index + 1);
        }
        return new String[]{alias, method};
    }


    public void executeScript(final String script) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                evaluateScript(script);
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        // Runs at once when already on the main thread; otherwise the script is posted to it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private void evaluateScript(String script) {
        // From KitKat on, evaluateJavascript runs the script and its result is ignored; older
        // versions load the "javascript:" URL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleResult((String) value);
                }

                public void handleResult(String retValue) {
                }
            });
        } else {
            webView.loadUrl(script);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Event-bus message 1 is answered with the current network status; message 4 carries a
        // Boolean that chooses the appear or disappear callback. Other values are ignored.
        if (arg != null && arg instanceof NotifyMessage) {
            int what = ((NotifyMessage) arg).getWhat();
            switch (what) {
                case 1:
                    //网络状态变化监听
                    CallbackInfo info = callbacks.get("networkChange");
                    JSONObject data = new JSONObject();
                    try {
                        data.put("status", AppInfo.getNetworkStatus());
                        // sendSuccess returns quietly if the page never registered networkChange.
                        sendSuccess(info, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    Object object = ((NotifyMessage) arg).getObj();
                    if (object instanceof Boolean) {
                        if (((Boolean) object)) {
                            sendSuccess(callbacks.get("appDidAppear"), null);
                        } else {
                            sendSuccess(callbacks.get("appDisAppear"), null);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Code 2 is the default answer from postMessage, returned whenever parsing or method lookup
     * fails.
     */
    private JSONObject buildUndefinedResult() {
        JSONObject result = new JSONObject();
        try {
            result.put("code", 2);
            result.put("message", "method undefined");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Like the other notify methods, this sends nothing unless the page registered the matching
     * event.
     */
    public void notifyViewDidAppear() {
        sendSuccess(callbacks.get("viewDidAppear"), null);
    }

    public void notifyViewDisAppear() {
        sendSuccess(callbacks.get("viewDisAppear"), null);
    }

    public void notifyBackFinish() {
        sendSuccess(callbacks.get("onBackFinish"), null);
    }

    /**
     * Registered callbacks and native objects stay in place; only the observer and the download
     * listener are removed.
     */
    public void detach() {
        //反注册观察者
        AppEventBus.getInstance().deleteObserver(this);
        unregisterDownloadListener();
    }

    /**
     * Every result carries code 1 plus both callback names, and the page's SHBridge.handle
     * dispatches it. Failures use code 3, and code 2 means the method is undefined.
     */
    private void sendSuccess(final CallbackInfo callbackInfo, JSONObject data) {
        if (callbackInfo == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("code", 1);
            result.put("message", "success");
            // When data is null, JSONObject.put removes the key, so the result has no "data"
            // field.
            result.put("data", data);
            result.put("callback", callbackInfo.getCallback());
            result.put("failCallback", callbackInfo.getFailCallback());
            executeScript(String.format("javascript:SHBridge.handle(%s)", result.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers one async call by the callback id taken from its request; an empty id sends nothing.
     */
    private void sendCallbackResult(Object data, String callbackId) {
        JSONObject result = new JSONObject();
        try {
            if (!TextUtils.isEmpty(callbackId)) {
                result.put("callback", callbackId);
                result.put("code", 1);
                result.put("message", "success");
                result.put("data", data);
                executeScript(String.format("javascript:SHBridge.handle(%s)", result.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures go to SHBridge.handleErr instead; an empty failCallback sends nothing.
     */
    private void sendFailure(String failCallback, String errorMsg) {
        JSONObject result = new JSONObject();
        try {
            if (!TextUtils.isEmpty(failCallback)) {
                result.put("code", 3);
                result.put("failCallback", failCallback);
                result.put("message", errorMsg);
                executeScript(String.format("javascript:SHBridge.handleErr(%s)", result.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerDownloadListener() {
        // The null check keeps repeated downloadingApp registrations from adding a second
        // listener.
        if (downloadListener == null) {
            downloadListener = new DownloadListener2();
            AppDownloadManager.getInstance().addListener(downloadListener);
        }
    }

    private void unregisterDownloadListener() {
        if (downloadListener != null) {
            AppDownloadManager.getInstance().removeListener(downloadListener);
            downloadListener = null;
        }
    }

    /**
     * Each download event, of every kind, sends the same status snapshot to the downloadingApp
     * callback.
     */
    private class DownloadListener2 implements DownloadListener {
        @Override
        public void onDownloadStart(DownloadRequest req) {
            sendDownloadStatus(req);
        }

        @Override
        public void onDownloadPause(DownloadRequest req) {
            sendDownloadStatus(req);
        }

        @Override
        public void onDownloadProgress(DownloadRequest req) {
            sendDownloadStatus(req);
        }

        @Override
        public void onDownloadComplete(DownloadRequest req) {
            sendDownloadStatus(req);
        }

        @Override
        public void onDownloadError(DownloadRequest req) {
            sendDownloadStatus(req);
        }

        private void sendDownloadStatus(DownloadRequest req) {
            try {
                JSONObject result = new JSONObject();
                result.put("pkgName", req.getPackageName());
                result.put("status", req.getStatus());
                result.put("progress", req.getProgress());
                result.put("errorMsg", req.getErrorMsg());
                // The callback is looked up on each event, so a new registration takes effect for
                // the next event.
                CallbackInfo info = callbacks.get("downloadingApp");
                sendSuccess(info, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exposed to the page as _SHBridge; postMessage is the single entry point for all native
     * calls.
     */
    private class InnerJavascriptInterface {

        @JavascriptInterface
        @Keep
        public String postMessage(final String jsContent) {
            // ret starts as the undefined result, so each early return and each swallowed
            // exception gives code 2.
            JSONObject ret = buildUndefinedResult();
            try {
                final JSONObject jsObject = new JSONObject(jsContent);
                String methodName = jsObject.optString("method");
                String[] splitArr = splitTarget(methodName.trim());
                String realMethod = splitArr[1];
                final Object object = nativeObjects.get(splitArr[0]);
                if (object == null) {
                    return ret.toString();
                }
                final Method method;
                boolean asyn = false;
                Method tmp;
                Class<?> cls = object.getClass();
                try {
                    // When both signatures exist, the (JSONObject, ResponseCallback) form wins and
                    // the call is treated as async.
                    tmp = cls.getMethod(realMethod, JSONObject.class, ResponseCallback.class);
                    asyn = true;
                } catch (Exception e) {
                    try {
                        tmp = cls.getMethod(realMethod, JSONObject.class);
                    } catch (Exception ex) {
                        tmp = null;
                    }
                }
                method = tmp;
                if (method == null) {
                    return ret.toString();
                }
                if (Build.VERSION.SDK_INT >= 17 && method.getAnnotation(JavascriptInterface.class) == null) {
                    return ret.toString();
                }

                // Lets public methods declared in non-public classes, such as the anonymous
                // internal object, be invoked.
                method.setAccessible(true);
                //返回的结果
                try {
                    if (asyn) {
                        // getString throws when "callback" is missing; the catch below then skips
                        // the call and ret stays code 2.
                        final String callbackId = jsObject.getString("callback");
                        // postMessage returns code 1 at once, before the method runs; the real
                        // outcome arrives later through the callback scripts.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    method.invoke(object, jsObject, new ResponseCallback() {
                                        @Override
                                        public void onSuccessWithData(Object data) {
                                            sendCallbackResult(data, callbackId);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            sendCallbackResult(null, callbackId);
                                        }

                                        @Override
                                        public void onFail(String errorMsg) {
                                            // failCallback is read from the request when the
                                            // failure happens; if it is missing, the result is ""
                                            // and nothing is sent.
                                            String failCallback = jsObject.optString("failCallback");
                                            sendFailure(failCallback, errorMsg);
                                        }
                                    });
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                }
                            }
                        });
                        ret.put("code", 1);
                        ret.put("message", "success");
                    } else {
                        // Sync methods run on the thread that called postMessage. If invoke
                        // throws, the code lines are skipped and ret stays code 2.
                        Object ret_object = method.invoke(object, jsObject);
                        ret.put("code", 1);
                        ret.put("message", "success");
                        ret.put("data", ret_object);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (JSONException e1) {
                // A jsContent string that is not valid JSON gives the code 2 result.
                e1.printStackTrace();
            }
            return ret.toString();
        }
    }

}

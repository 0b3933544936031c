/*
 * Static network helpers for loading items and running an order and payment flow. Each call posts
 * form parameters that include the login token. The reply is parsed as JSON, and the callback is
 * invoked only when "code" is "0" and the needed data is present. payOrder chains createOrder into
 * pay through an OrderIdCallback. Failures, empty bodies and parse errors are dropped without a
 * callback; only queryOrder shows a message on failure.
 */
package com.drarelin.business.setting.bushi;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.AppInfo;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.JsonParser;
import unnamed.ToastUtils;

public class BushiApi {

    /**
     * The caller supplies the endpoint. The callback gets the "data" field parsed as a list of
     * BushiBean, or is never called at all.
     */
    public static void loadBushiList(String url, final BushiListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", AppInfo.getLoginToken());
        HttpClient.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty body ends here silently, so the caller gets no signal of any kind.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject resObj = new JSONObject(result);
                    String statusCode = resObj.optString("code");
                    // optString turns a numeric 0 into "0", so both a number and a string code
                    // pass this check.
                    if ("0".equals(statusCode)) {
                        // optString returns the JSON text of the "data" array, which JsonParser
                        // then parses into beans.
                        String json = resObj.optString("data");
                        List<BushiBean> bushiList = JsonParser.parseList(json, BushiBean.class);
                        // The callback runs inside the try, so an exception it throws is also
                        // caught and only printed.
                        if (callback != null) {
                            callback.onListLoaded(bushiList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 请求创建订单+支付
     */
    public static void payOrder(String type, String entranceId, int count, String payment,
                                final PayCallback callback) {
        final String paymentFinal = payment;

        // pay runs only after createOrder delivers an order id. If order creation fails, neither
        // step reports back and callback is never called.
        createOrder(type, entranceId, count, new OrderIdCallback() {
            @Override
            public void onOrderIdReceived(String orderId) {
                pay(orderId, paymentFinal, callback);
            }
        });
    }

    public static void createOrder(String type, String entranceId, int count, final OrderIdCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", AppInfo.getLoginToken());
        params.put("id", type);
        params.put("entranceId", entranceId);
        // The count is sent as its decimal text, so 3 becomes "3".
        params.put("num", "" + count);

        HttpClient.post(ApiUrls.ORDER_CREATE, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject resObj = new JSONObject(result);
                    String statusCode = resObj.optString("code");
                    if ("0".equals(statusCode)) {
                        JSONObject data = resObj.optJSONObject("data");
                        if (data != null) {
                            // An absent order_id arrives as an empty string, and that value is
                            // still passed on.
                            String orderId = data.optString("order_id");
                            if (callback != null) {
                                callback.onOrderIdReceived(orderId);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String reason) {
            }
        });
    }

    public static void pay(String orderId, String payment, final PayCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", AppInfo.getLoginToken());
        params.put("order_id", orderId);
        params.put("payment", payment);
        // Only the literal payment values "WXPAY" and "ALIPAY" add a payChannel; any other value
        // is sent without one.
        if ("WXPAY".equals(payment)) {
            params.put("payChannel", "NATIVE");
        } else if ("ALIPAY".equals(payment)) {
            params.put("payChannel", "H5");
        }

        HttpClient.post(ApiUrls.ORDER_PAY, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject resObj = new JSONObject(result);
                    String statusCode = resObj.optString("code");
                    if ("0".equals(statusCode)) {
                        // payData is null when "data" is missing or not an object, and it is
                        // passed to the callback as is.
                        JSONObject payData = resObj.optJSONObject("data");
                        if (callback != null) {
                            callback.success(payData);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String reason) {

            }
        });
    }

    public static void queryOrder(String orderId, final QueryCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", AppInfo.getLoginToken());
        params.put("order_id", orderId);

        HttpClient.post(ApiUrls.ORDER_STATUS, params, 3, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject resObj = new JSONObject(result);
                    String statusCode = resObj.optString("code");
                    if ("0".equals(statusCode)) {
                        JSONObject data = resObj.optJSONObject("data");
                        // If "data" is missing, this call on null throws. The catch below takes
                        // it, and no callback is made.
                        String status = data.optString("status");
                        // Only status "1" counts as success; every other status ends without a
                        // callback.
                        if ("1".equals(status) && callback != null) {
                            callback.success();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String reason) {
                // This is the only request here that reports a failure to the user.
                ToastUtils.show("网络异常");
            }
        });
    }

    /**
     * Each of the four callback interfaces has one method, and each is called only on a
     * successful, code "0" reply.
     */
    public interface BushiListCallback {
        public void onListLoaded(List<BushiBean> dataList);
    }

    public interface OrderIdCallback {
        public void onOrderIdReceived(String orderId);
    }

    public interface PayCallback {
        public void success(JSONObject data);
    }

    public interface QueryCallback {
        public void success();
    }
}

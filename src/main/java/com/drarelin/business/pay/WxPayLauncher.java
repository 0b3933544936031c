/*
 * Turns a server pay order into a WeChat pay request. startWxPay parses the JSON string under
 * "payContent" and passes its fields to WxPayState.sendPayRequest. Once the SDK accepts the
 * request, it resets WxPayState.paySuccess and stores the Base64-decoded "wx_result_url" in
 * WxPayState.resultUrl.
 */
package com.drarelin.business.pay;

import android.util.Base64;

import org.json.JSONObject;

import unnamed.ToastUtils;

public class WxPayLauncher {
    /**
     * Returns true once the request reached the SDK. Null input, unparsable "payContent" or a
     * refused send return false.
     */
    public static boolean startWxPay(JSONObject payRequest) {
        boolean success = false;
        if (payRequest == null) {
            return success;
        }
        try {
            // optString yields "" for absent keys, so missing fields are sent as empty strings
            // rather than failing here.
            JSONObject orderInfo = new JSONObject(payRequest.optString("payContent"));
            String partnerId = orderInfo.optString("partnerid");
            String prepayId = orderInfo.optString("prepayid");
            String nonceStr = orderInfo.optString("noncestr");
            String timeStamp = orderInfo.optString("timestamp");
            String sign = orderInfo.optString("sign");
            String packageStr = orderInfo.optString("package");
            String wxResultUrl = orderInfo.optString("wx_result_url");

            WxPayState payState = new WxPayState();
            if (!payState.sendPayRequest(partnerId, prepayId, nonceStr, timeStamp, sign, packageStr)) {
                ToastUtils.show("唤醒微信失败,请重试");
                return success;
            }
            // Set before decoding, so a decode failure below still returns true while resultUrl
            // keeps its previous value.
            success = true;
            WxPayState.paySuccess = false;

            byte[] decodeResultUrl = Base64.decode(wxResultUrl, Base64.DEFAULT);
            WxPayState.resultUrl = new String(decodeResultUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }
}

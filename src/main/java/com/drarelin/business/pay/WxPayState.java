/*
 * Builds a WeChat PayReq from order fields plus AppConfig.appId and sends it through the shared
 * WxApiManager API. The two static fields carry payment state between the pay classes across
 * calls.
 */
package com.drarelin.business.pay;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;

import unnamed.AppConfig;
import unnamed.AppContextHolder;
import unnamed.WxApiManager;

public class WxPayState {
    public static boolean paySuccess;

    public static String resultUrl;

    /**
     * Returns the SDK's sendReq result, so false means the request was not handed over.
     */
    public boolean sendPayRequest(String partnerId,String prepayId,
                                  String nonceStr,String timestamp,String sign,String packageValue){

        PayReq request=new PayReq();

        request.appId= AppConfig.appId;
        request.partnerId=partnerId;
        request.prepayId=prepayId;
        request.nonceStr=nonceStr;
        request.timeStamp=timestamp;

        // A null or empty package falls back to the fixed value "Sign=WXPay".
        if(TextUtils.isEmpty(packageValue)){
            request.packageValue="Sign=WXPay";
        }else {
            request.packageValue=packageValue;
        }
        request.sign=sign;



        return WxApiManager.getInstance(AppContextHolder.getContext()).getApi().sendReq(request);
    }
}

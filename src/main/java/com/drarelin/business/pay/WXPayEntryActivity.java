/*
 * Receives the WeChat SDK's callback after a payment and closes itself. onCreate builds an IWXAPI
 * for AppConfig.appId and hands it the launching intent. onNewIntent does the same for intents
 * delivered to an instance that is already running. The SDK then reports the outcome through
 * onResp.
 */
package com.drarelin.business.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConfig;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate, so onNewIntent relies on onCreate having run first.
     */
    private IWXAPI wxApi;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi=WXAPIFactory.createWXAPI(this, AppConfig.appId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery before the SDK reads it.
        setIntent(intent);
        wxApi.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses finish the activity; any other response type leaves it open.
        if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX){
            if(WxPayState.paySuccess){
                finish();
            }else {
                finish();
            }
        }
    }
}

package com.drarelin.nianzhu.wxapi;

import com.drarelin.business.pay.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import unnamed.WxLoginManager;

/**
 * Where WeChat's SDK delivers its answers other than payments: a sign-in's answer goes to the
 * waiting {@link WxLoginManager}; then the activity closes.
 */
public class WXEntryActivity extends WXPayEntryActivity {
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            WxLoginManager.getInstance().onResp((SendAuth.Resp) resp);
        }
        finish();
    }
}

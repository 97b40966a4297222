/*
 * Receives WeChat's payment result: onCreate passes the launching intent to a WeChat API object,
 * which then calls back onReq or onResp on this activity. onResp sends the "haoche.pay.success"
 * broadcast only for a pay-type response whose errCode is 0, and it finishes the screen after
 * every response, whatever its code.
 */
package com.miratro.haoche.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付回调. WeChat opens this screen with the pay result; a paid result is broadcast as
 * "haoche.pay.success" to PayActivity's PaySuccessReceiver.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            sendBroadcast(new Intent("haoche.pay.success"));
        }
        finish();
    }
}

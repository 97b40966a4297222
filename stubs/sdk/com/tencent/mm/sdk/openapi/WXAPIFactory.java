// A stand-in for the old WeChat SDK's factory, with no WeChat app to pay in. sendReq(PayReq) opens
// the app's <package>.wxapi.WXPayEntryActivity as WeChat would, with the response type and errCode
// as extras; handleIntent turns them back into a PayResp for the handler's onResp.
// The answer is -2 (用户取消) unless setPayResult set another for the next payment. setPayResult is
// for tests only; nothing in the app calls it.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_TYPE = "wx_resp_type";
    private static final String EXTRA_ERR_CODE = "wx_resp_err_code";
    private static int payResult = -2;

    /** 只供测试: 下一次支付的 errCode (0 已支付), 用过后恢复为 -2 */
    public static void setPayResult(int errCode) {
        payResult = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq))
                return false;
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            intent.putExtra(EXTRA_ERR_CODE, payResult);
            payResult = -2;
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX)
                return false;
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
            handler.onResp(resp);
            return true;
        }
    }
}

/*
 * Sends a WeChat payment request for an Order. pay stores the order in the static currentOrder,
 * creates a WeChat API object and registers the order's appid with it. It then copies the order's
 * signed payment fields into a new PayReq and sends it. Because currentOrder is static, the last
 * order paid is visible to any code that reads WxPayHelper.currentOrder.
 */
package com.miratro.haoche.ui.pay;

import com.miratro.haoche.entity.Order;
import com.miratro.haoche.ui.BaseActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付, 帮助类
 */
public class WxPayHelper {

    private final BaseActivity activity;
    private IWXAPI wxApi;
    private PayReq payReq;
    public static Order currentOrder;

    public WxPayHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 创建并发送微信支付的支付请求
     *
     * @param order 订单
     */
    public void pay(Order order) {
        // Written through the instance but shared by every instance; fillPayReq reads it, so it
        // must be set first.
        this.currentOrder = order;
        payReq = new PayReq();
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        // Registration uses the appid that comes with the order, the same one that is placed in
        // the request.
        wxApi.registerApp(currentOrder.getAppid());

        fillPayReq();

        wxApi.sendReq(payReq); // 发送请求
    }

    /**
     * Each PayReq field is taken unchanged from the order, and the order's getP value becomes
     * packageValue.
     */
    private void fillPayReq() {
        payReq.appId = currentOrder.getAppid();
        payReq.partnerId = currentOrder.getPartnerid();
        payReq.prepayId = currentOrder.getPrepayid();
        payReq.packageValue = currentOrder.getP();
        payReq.nonceStr = currentOrder.getNoncestr();
        payReq.timeStamp = currentOrder.getTimestamp();
        payReq.sign = currentOrder.getSign();
    }
}

/*
 * Shows the summary of a booked car viewing and starts the WeChat payment of its intent money. The
 * booking arrives as the "data" extra, either as a SubmitBook from the order form or as a Book.
 * Tapping submit posts the order id to "order/newWxOrder/", and PayCallback passes the returned
 * Order to WxPayHelper. A receiver for the "haoche.pay.success" broadcast is registered while the
 * activity lives, and it opens PaySuccessActivity for a result. When that result is RESULT_OK,
 * this screen finishes with RESULT_OK too.
 */
package com.miratro.haoche.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miratro.haoche.R;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.Book;
import com.miratro.haoche.entity.Order;
import com.miratro.haoche.entity.SubmitBook;
import com.miratro.haoche.ui.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

public class PayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Id of the booking being paid, taken from the extra and sent as "orderCarId".
     */
    private String orderId;

    /**
     * Created with this activity so that on a payment-success broadcast it can read this
     * activity's "data" extra.
     */
    private BroadcastReceiver payReceiver = new PaySuccessReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        setBannerWithText("支付意向金", null, this);

        Serializable data = getIntent().getSerializableExtra("data");
        // Any extra that is not a SubmitBook is cast to Book, so callers must pass one of these
        // two types.
        if (data instanceof SubmitBook) {
            SubmitBook submitBook = (SubmitBook) data;
            orderId = submitBook.getId();
            showOrderInfo(
                    submitBook.getOrderIdentity(),
                    submitBook.getShopName(),
                    submitBook.getShopAddress(),
                    String.valueOf(submitBook.getIntentMoney()),
                    submitBook.getReserveDate(),
                    submitBook.getReserveStartTime());
        } else {
            Book book = (Book) data;
            orderId = book.getId();
            showOrderInfo(
                    book.getOrderIdentity(),
                    book.getShopName(),
                    book.getShopAddress(),
                    String.valueOf(book.getIntentMoney()),
                    book.getReserveDate(),
                    book.getReserveStartTime());
        }

        // Registered in onCreate and unregistered in onDestroy, so the broadcast is only handled
        // while this screen exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction("haoche.pay.success");
        registerReceiver(payReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(payReceiver);
    }

    /**
     * Fills the summary views and wires the submit button; the price gets the "元" suffix.
     */
    private void showOrderInfo(String orderNum, String shopName, String shopAddress, String intentPrice, String reserveDate, String reserveStartTime) {
        findViewById(R.id.submit).setOnClickListener(this);
        ((TextView) findViewById(R.id.orderNum)).setText(orderNum);
        ((TextView) findViewById(R.id.shopName)).setText(shopName);
        ((TextView) findViewById(R.id.shopAddress)).setText(shopAddress);
        ((TextView) findViewById(R.id.price)).setText(intentPrice + "元");

        // WeChat is shown as the selected payment option, which matches payChannel 2 in
        // submitOrder.
        findViewById(R.id.wechat).setSelected(true);
        ((TextView) findViewById(R.id.time)).setText(ScreenUtils.formatDateTimeRange(reserveDate, reserveStartTime));
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are dropped, which stops a double tap
        // from creating two payment orders.
        if (ScreenUtils.isFastClick())
            return;

        switch (v.getId()) {
            case R.id.submit:
                submitOrder();
                break;
            case R.id.banner_back:
                ActivityNavigator.finish(this);
                break;
        }
    }

    /**
     * The loading indicator and the WeChat launch are handled by PayCallback.
     */
    private void submitOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCarId", orderId);
        params.put("payChannel", 2); // 2:微信

        ApiClient.requestAs(this, "order/newWxOrder/", params, Order.class, false, new PayCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so a RESULT_OK coming back from PaySuccessActivity closes this
        // screen with RESULT_OK as well.
        if (resultCode == RESULT_OK) {
            ActivityNavigator.finishWithResult(this, RESULT_OK, null);
        }
    }

}

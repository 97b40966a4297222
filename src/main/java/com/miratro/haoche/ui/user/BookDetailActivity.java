/*
 * Loads one reservation by the "id" extra and shows it as a car card, order details and a progress
 * timeline. loadOrder sends the request with a LoadOrderCallback, and bindOrder and showSteps read
 * the book field, so it must be set before bindOrder runs. bindOrder derives the status flag, the
 * pay button's visibility and the timeline stage from book's status codes, and showSteps fills in
 * the steps up to that stage. Coming back from PayActivity with RESULT_OK calls loadOrder again.
 */
package com.miratro.haoche.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.R;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.AppUtils;
import com.miratro.haoche.e.DateFormatter;
import com.miratro.haoche.e.Decimals;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.Book;
import com.miratro.haoche.ui.BaseActivity;
import com.miratro.haoche.ui.pay.PayActivity;

import java.util.Date;
import java.util.HashMap;

public class BookDetailActivity  extends BaseActivity implements View.OnClickListener{
    /**
     * Read by bindOrder, showSteps and the pay click; it has to be assigned before any of them
     * runs, or they throw NullPointerException.
     */
    Book book;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_detail);
		setBannerWithText("我的预约", null, this);
		// The content starts hidden while the order is being requested.
		findViewById(R.id.contentWrap).setVisibility(View.GONE);
		loadOrder();
	}
	
	private void loadOrder(){
		HashMap<String, String> params = new HashMap<String, String>();
        // The server key is orderCarId, but the value comes from the "id" extra the caller puts in
        // the intent.
        params.put("orderCarId", getIntent().getStringExtra("id"));
        // Also called from onActivityResult, so each RESULT_OK return sends a fresh request with a
        // new LoadOrderCallback.
        ApiClient.requestAs(this, "order/getOrder/", params, Book.class, false, new LoadOrderCallback(this));
	}
	
	final void bindOrder(){
		ImageView picView = (ImageView) findViewById(R.id.pic);
		ImageView flagView = (ImageView) findViewById(R.id.flag);
		TextView titleView = (TextView) findViewById(R.id.title);
		TextView infoView = (TextView) findViewById(R.id.info);
		TextView priceView = (TextView) findViewById(R.id.price);
        TextView payView = (TextView) findViewById(R.id.pay);

        // The photo path is relative and gets the configured domain as a prefix; the same relative
        // path is set as the view's tag below.
        ImageLoader.getInstance().displayImage(AppConfig.globalParameter.getDomainName() + book.getCarMainPhoto(), picView, AppConfig.optionsCarList);
        // Car status 0 or 30 shows the down flag and 40 or 50 the sold flag; any other status,
        // such as 20, clears the flag with a transparent color.
        if(book.getCarStatus()==0||book.getCarStatus()==30){
            flagView.setImageResource(R.drawable.down);
        }
        else if(book.getCarStatus()==40||book.getCarStatus()==50){
            flagView.setImageResource(R.drawable.sold);
        }
        else{
            flagView.setImageResource(R.color.transparent);
        }

		picView.setTag(book.getCarMainPhoto());
		titleView.setText(book.getCarTitle());
		// The year is the first four characters of the first license date, or empty when the date
		// is shorter than four, e.g. "2015-03-01" gives "2015". Mileage is divided by 10000 to 4
		// places for 万公里 units, e.g. 35000 gives 3.5 before AppUtils.formatDecimal formats it.
		infoView.setText(String.format("%s年/%s万公里/%s",
                book.getFirstLicenseDate().length() < 4 ? "" : book.getFirstLicenseDate().substring(0, 4),
				AppUtils.formatDecimal(Decimals.divide(book.getRunKm(), 10000.0, 4)),
				book.getCarCityName()));
		// The sale price is likewise shown in units of 10,000, e.g. 128000 gives 12.8 before
		// formatting.
		priceView.setText(String.format("%s 万", AppUtils.formatDecimal(Decimals.divide(book.getSalePrice(), 10000.0, 4))));
        ((TextView) findViewById(R.id.info1)).setText(book.getOrderIdentity());
        ((TextView) findViewById(R.id.info2)).setText(ScreenUtils.formatDateTimeRange(book.getReserveDate(), book.getReserveStartTime()));
        ((TextView) findViewById(R.id.info3)).setText(book.getShopAddress());
        ((TextView) findViewById(R.id.info4)).setText(book.getOrderUserName());
        ((TextView) findViewById(R.id.info5)).setText(book.getOrderMobile());
        ((TextView) findViewById(R.id.info6)).setText(book.getIntentMoney()+" 元");

        // Paying is offered only when order status is 10 and car status is 20; in every other case
        // the button is hidden and gets no listener here.
        if(book.getStatus()==10 && book.getCarStatus() == 20) {
            payView.setVisibility(View.VISIBLE);
            payView.setOnClickListener(this);
        }
        else{
            payView.setVisibility(View.GONE);
        }

        // Order status maps to a stage: 0, 10 and unknown codes give 1, 15 and 25 give 2, 20 and
        // 35 give 3, and 30 gives 4. Status 35 stops at stage 3, where showSteps shows the refund
        // in place of the viewing.
        switch (book.getStatus()) {
            case 0:
                showSteps(1);
                break;
            case 10:
                showSteps(1);
                break;
            case 15:
                showSteps(2);
                break;
            case 20:
                showSteps(3);
                break;
            case 25:
                showSteps(2);
                break;
            case 30:
                showSteps(4);
                break;
            case 35:
                showSteps(3);
                break;
            default:
                showSteps(1);
                break;
        }
	}

    /**
     * stage is the current stage from 1 to 4. Steps up to it are shown and later steps are
     * hidden. Only the current step gets its "Big" marker, and step 1 is always filled in. Every
     * time getter is read as epoch milliseconds by new Date(long).
     */
    private void showSteps(int stage){
        if(stage==1){
            findViewById(R.id.stepBig).setVisibility(View.VISIBLE);
        }
        else{
            findViewById(R.id.stepBig).setVisibility(View.GONE);
        }

        ((TextView)findViewById(R.id.step1Time)).setText(DateFormatter.format(new Date(book.getSubmitTime()), "yyyy-MM-dd HH:mm"));
        ((TextView)findViewById(R.id.step1Info)).setText(String.format("预约成功，待支付意向金 %d元", book.getIntentMoney()));

        if(stage>=2){
            findViewById(R.id.step2).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.step2Time)).setText(DateFormatter.format(new Date(book.getIntentPayTime()), "yyyy-MM-dd HH:mm"));
            ((TextView)findViewById(R.id.step2Info)).setText(String.format("支付意向金 %d元", book.getIntentMoney()));
            if(stage==2){
                findViewById(R.id.step2Big).setVisibility(View.VISIBLE);
            }
            else{
                findViewById(R.id.step2Big).setVisibility(View.GONE);
            }
        }
        else{
            findViewById(R.id.step2).setVisibility(View.GONE);
        }

        if(stage>=3){
            findViewById(R.id.step3).setVisibility(View.VISIBLE);
            // Status 35 puts the refund and its time into step 3, while every other status at
            // stage 3 or above shows the viewing time there. For status 30 (stage 4), step 3 shows
            // the viewing and step 4 the refund.
            if(book.getStatus()== 35) {
                ((TextView) findViewById(R.id.step3Time)).setText(DateFormatter.format(new Date(book.getIntentRefundTime()), "yyyy-MM-dd HH:mm"));
                ((TextView) findViewById(R.id.step3Info)).setText("已退意向金");
            }
            else {
                ((TextView) findViewById(R.id.step3Time)).setText(DateFormatter.format(new Date(book.getSeeCarTime()), "yyyy-MM-dd HH:mm"));
                ((TextView) findViewById(R.id.step3Info)).setText("已看车，待退意向金");
            }
            if(stage==3){
                findViewById(R.id.step3Big).setVisibility(View.VISIBLE);
            }
            else{
                findViewById(R.id.step3Big).setVisibility(View.GONE);
            }
        }
        else{
            findViewById(R.id.step3).setVisibility(View.GONE);
        }

        // Step 4 appears only at stage 4, i.e. order status 30, and shows the same refund time
        // that step 3 shows for status 35.
        if(stage>=4){
            findViewById(R.id.step4).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.step4Time)).setText(DateFormatter.format(new Date(book.getIntentRefundTime()), "yyyy-MM-dd HH:mm"));
            ((TextView)findViewById(R.id.step4Info)).setText("已退意向金");
            if(stage==4){
                findViewById(R.id.step4Big).setVisibility(View.VISIBLE);
            }
            else{
                findViewById(R.id.step4Big).setVisibility(View.GONE);
            }
        }
        else{
            findViewById(R.id.step4).setVisibility(View.GONE);
        }
    }

	@Override
	public void onClick(View v) {
        if(ScreenUtils.isFastClick()){
            return ;
        }

		switch (v.getId()) {
            // The whole book is passed to PayActivity under "data"; request code 98 is not checked
            // on return, because onActivityResult reloads on any RESULT_OK.
            case R.id.pay:{
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", book);
                ActivityNavigator.startForResult(currentActivity, PayActivity.class, bundle, 98);
            }
            break;
			case R.id.banner_back:
				ActivityNavigator.finish(this);
				break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK reloads the order whatever the request code, so the status, pay button and
		// timeline are rebuilt from fresh data.
		if(resultCode==RESULT_OK){
			loadOrder();
		}
	}
}

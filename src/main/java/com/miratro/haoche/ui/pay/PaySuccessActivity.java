/*
 * Shows the result of a paid booking: the car photo, title, a year/mileage/city line, the sale
 * price in 万, and the viewing time, shop, contact and intent money. Its data is the same
 * SubmitBook or Book extra that PayActivity received, forwarded by PaySuccessReceiver. Both the
 * back button and the "完成" banner text go through onBackPressed, which closes every open activity
 * except MainActivity.
 */
package com.miratro.haoche.ui.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.MyApplication;
import com.miratro.haoche.R;
import com.miratro.haoche.e.AppUtils;
import com.miratro.haoche.e.Decimals;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.Book;
import com.miratro.haoche.entity.SubmitBook;
import com.miratro.haoche.ui.BaseActivity;
import com.miratro.haoche.ui.main.MainActivity;

import java.io.Serializable;
import java.util.List;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        setBannerWithText("预约结果", "完成", this);

        showOrderDetail();
    }

    private void showOrderDetail() {
        // Both branches fill the same views, reading the same fields from either booking type.
        ImageView pic = (ImageView) findViewById(R.id.pic);
        TextView title = (TextView) findViewById(R.id.title);
        TextView info = (TextView) findViewById(R.id.info);
        TextView price = (TextView) findViewById(R.id.price);

        Serializable data = getIntent().getSerializableExtra("data");
        // For a SubmitBook, the car fields shown here were copied from CarDetail by
        // SubmitOrderCallback.
        if (data instanceof SubmitBook) {
            SubmitBook submitBook = (SubmitBook) data;
            // The image URL is the domain from AppConfig.globalParameter plus the photo path, so
            // that parameter must have been loaded before this screen opens.
            ImageLoader.getInstance().displayImage(
                    AppConfig.globalParameter.getDomainName() + submitBook.getCarMainPhoto(), pic, AppConfig.optionsCarList);
            title.setText(submitBook.getCarTitle());
            // The year is the first four characters of the first license date, and it is left
            // blank when the date is shorter than that. Mileage is runKm divided by 10000 to read
            // in 万公里: for example, 85000 km gives 8.5 before formatDecimal formats it.
            info.setText(String.format("%s年/%s万公里/%s",
                    (submitBook.getFirstLicenseDate().length() < 4 ? "" : submitBook.getFirstLicenseDate().substring(0, 4)),
                    AppUtils.formatDecimal(Decimals.divide(submitBook.getRunKm(), 10000d, 4)),
                    submitBook.getCarCityName()));
            // The sale price is also divided by 10000 so that it reads in 万.
            price.setText(String.format("%s 万", AppUtils.formatDecimal(Decimals.divide(submitBook.getSalePrice(), 10000d, 4))));

            ((TextView) findViewById(R.id.seeCarTime)).setText(ScreenUtils.formatDateTimeRange(submitBook.getReserveDate(), submitBook.getReserveStartTime())); // 看车时间
            ((TextView) findViewById(R.id.shopAddress)).setText(submitBook.getShopAddress());
            ((TextView) findViewById(R.id.name)).setText(submitBook.getOrderUserName());
            ((TextView) findViewById(R.id.phone)).setText(submitBook.getOrderMobile());
            ((TextView) findViewById(R.id.intentPrice)).setText(submitBook.getIntentMoney() + "元");
        } else {
            Book book = (Book) data;
            ImageLoader.getInstance().displayImage(
                    AppConfig.globalParameter.getDomainName() + book.getCarMainPhoto(), pic, AppConfig.optionsCarList);
            // Only this branch tags the image view with the photo path.
            pic.setTag(book.getCarMainPhoto());
            title.setText(book.getCarTitle());
            // Same year/mileage/city rules as the SubmitBook branch above.
            info.setText(String.format("%s年/%s万公里/%s",
                    (book.getFirstLicenseDate().length() < 4 ? "" : book.getFirstLicenseDate().substring(0, 4)),
                    AppUtils.formatDecimal(Decimals.divide(book.getRunKm(), 10000d, 4)),
                    book.getCarCityName()));
            price.setText(String.format("%s 万", AppUtils.formatDecimal(Decimals.divide(book.getSalePrice(), 10000d, 4))));

            ((TextView) findViewById(R.id.seeCarTime)).setText(ScreenUtils.formatDateTimeRange(book.getReserveDate(), book.getReserveStartTime())); // 看车时间
            ((TextView) findViewById(R.id.shopAddress)).setText(book.getShopAddress());
            ((TextView) findViewById(R.id.name)).setText(book.getOrderUserName());
            ((TextView) findViewById(R.id.phone)).setText(book.getOrderMobile());
            ((TextView) findViewById(R.id.intentPrice)).setText(book.getIntentMoney() + "元");
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored.
        if (ScreenUtils.isFastClick())
            return;

        switch (v.getId()) {
            // Both the "完成" text and the back arrow lead to onBackPressed.
            case R.id.banner_right_text:
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Does not call super. Instead it walks the application's activity list from its last entry to
     * its first and finishes every activity that is not a MainActivity, which leaves the user on
     * the main screen.
     */
    @Override
    public void onBackPressed() {
        List<Activity> activities = MyApplication.getInstance().getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity act = activities.get(i);
            if (act instanceof MainActivity) {
                continue;
            }
            act.finish();
        }
    }

}

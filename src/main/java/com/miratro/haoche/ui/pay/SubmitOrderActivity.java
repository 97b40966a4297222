/*
 * A booking form for viewing the car described by the CarDetail "data" extra. It shows the shop
 * and the intent price, pre-fills the phone number from the user session, and asks the server for
 * a name to pre-fill. The user picks one of two days and an hourly time slot built from the shop's
 * morning and afternoon hours. Submit checks the phone, name and time, then posts to
 * "order/newOrder/", and SubmitOrderCallback continues to PayActivity. carDetail, timeText,
 * nameEdit and timeSlots are package-visible because the callbacks and the time listener read or
 * write them.
 */
package com.miratro.haoche.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miratro.haoche.R;
import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.DateFormatter;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.CarDetail;
import com.miratro.haoche.entity.SubmitBook;
import com.miratro.haoche.ui.BaseActivity;
import com.miratro.haoche.widget.OptionPickerDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private TextView todayText;
    private TextView tomorrowText;

    CarDetail carDetail;
    TextView timeText;
    EditText nameEdit;
    private OptionPickerDialog timeDialog;

    /**
     * The slot labels, such as "09:30~10:30", in the order they appear in the picker; they are
     * fixed once initViews has run.
     */
    String[] timeSlots;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitorder);
        setBannerWithText("提交预约", null, this);

        // Must be set before initViews, which reads the shop, days and hours from it.
        carDetail = (CarDetail) getIntent().getSerializableExtra("data");

        initViews();
        // Runs after initViews because OrderNameFillCallback writes into nameEdit.
        loadOrderName();
    }

    private void initViews() {
        findViewById(R.id.submit).setOnClickListener(this);
        ((TextView) findViewById(R.id.shopName)).setText(carDetail.getShopName());
        ((TextView) findViewById(R.id.shopAddress)).setText(carDetail.getShopAddress());
        ((TextView) findViewById(R.id.price)).setText(carDetail.getIntentPrice() + "元");

        phoneEdit = (EditText) findViewById(R.id.phone);
        nameEdit = (EditText) findViewById(R.id.name);
        phoneEdit.setText(UserSession.getUser().getMobile());
        phoneEdit.setSelection(phoneEdit.getText().length());


        // 选择日期
        todayText = (TextView) findViewById(R.id.txt_today);
        todayText.setOnClickListener(this);

        tomorrowText = (TextView) findViewById(R.id.txt_tomorrow);
        tomorrowText.setOnClickListener(this);

        // A value of 1 hides the second day, so only the first day can be chosen.
        if (carDetail.getDayTwoClosed() == 1) {
            tomorrowText.setVisibility(View.GONE);
        }

        // 默认选择今天
        todayText.setSelected(true);
        tomorrowText.setSelected(false);
        // The day values are passed to new Date, so they are epoch milliseconds.
        todayText.setText(DateFormatter.format(new Date(carDetail.getDayOne()), "MM月dd日"));
        tomorrowText.setText(DateFormatter.format(new Date(carDetail.getDayTwo()), "MM月dd日"));

        // 选择时间
        timeText = (TextView) findViewById(R.id.txt_time);
        timeText.setOnClickListener(this);

        ArrayList<String> list = new ArrayList<>();
        // Morning slots come before afternoon slots. A range that is malformed or empty adds no
        // slots.
        buildTimeSlots(carDetail.getMorningStartTime(), carDetail.getMorningEndTime(), list);
        buildTimeSlots(carDetail.getAfternoonStartTime(), carDetail.getAfternoonEndTime(), list);
        timeSlots = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            timeSlots[i] = list.get(i);
        }
        // With no slots the text stays empty, and submitOrder then rejects the booking with its
        // time prompt.
        if (timeSlots.length == 0) {
            timeText.setText("");
        } else {
            timeText.setText(timeSlots[0]);
        }
    }

    @Override
    public void onClick(View v) {
        if (ScreenUtils.isFastClick())
            return;

        switch (v.getId()) {
            case R.id.submit:
                submitOrder();
                break;

            case R.id.txt_today:
                todayText.setSelected(true);
                tomorrowText.setSelected(false);
                todayText.setTextColor(getResources().getColor(R.color.orange_ff8903));
                todayText.setBackgroundResource(R.drawable.choose_date_white);
                tomorrowText.setTextColor(getResources().getColor(R.color.gray_bdbcbb));
                tomorrowText.setBackgroundResource(R.drawable.choose_date_black);
                break;

            case R.id.txt_tomorrow:
                todayText.setSelected(false);
                tomorrowText.setSelected(true);
                tomorrowText.setTextColor(getResources().getColor(R.color.orange_ff8903));
                tomorrowText.setBackgroundResource(R.drawable.choose_date_white);
                todayText.setTextColor(getResources().getColor(R.color.gray_bdbcbb));
                todayText.setBackgroundResource(R.drawable.choose_date_black);
                break;

            case R.id.txt_time:
                // Built once and reused, which is fine because timeSlots does not change after
                // initViews.
                if (timeDialog == null) {
                    timeDialog = new OptionPickerDialog(
                            this, timeSlots,
                            new TimeSlotSelectListener(this));
                }
                timeDialog.show();
                break;
            case R.id.banner_back:
                ActivityNavigator.finish(this);
                break;
        }
    }


    /**
     * Sends empty parameters; OrderNameParser parses the reply and OrderNameFillCallback fills the
     * name field.
     */
    private void loadOrderName() {
        ApiClient.request(this, "order/orderName/", new HashMap<String, Object>(),
                new OrderNameParser(this),
                new OrderNameFillCallback(this));
    }


    private void submitOrder() {
        String phoneText = phoneEdit.getText().toString();
        // Only the length is checked: any text of exactly 11 characters passes.
        if (phoneText.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }

        String name = nameEdit.getText().toString();
        // A name of only spaces is rejected, but the untrimmed name is what gets sent.
        if (name.trim().length() == 0) {
            showToast("请输入预约人的姓名");
            return;
        }

        String startTime = timeText.getText().toString();
        if (startTime.length() < 5) {
            showToast("请选择看车时间");
            return;
        }
        // Keeps the slot's start time without the colon: "09:30~10:30" becomes "0930".
        startTime = startTime.substring(0, 5).replace(":", "");

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderSource", "21");
        params.put("orderUserName", name);
        params.put("orderMobile", phoneText);
        params.put("carInfoId", carDetail.getId());
        // Sends the first or second day, depending on which day view is selected, as yyyyMMdd.
        params.put("reserveDate", DateFormatter.format(
                        new Date(todayText.isSelected() ? carDetail.getDayOne() : carDetail.getDayTwo()),
                        "yyyyMMdd")
        );
        params.put("reserveStartTime", startTime);

        ApiClient.requestAs(this, "order/newOrder/", params, SubmitBook.class, false, new SubmitOrderCallback(this));
    }

    /**
     * 构建时间点
     *
     * @param start 开始时间
     * @param end   结束时间
     * @param times 输出的时间点集
     */
    private void buildTimeSlots(String start, String end, ArrayList<String> times) {
        // Both times must be at least "HHmm" long, otherwise nothing is added. A non-numeric hour
        // throws inside the try and adds no slots for that range.
        if (start.length() < 4 || end.length() < 4) {
            return;
        }

        try {
            int startHour = Integer.parseInt(start.substring(0, 2));
            int endHour = Integer.parseInt(end.substring(0, 2));
            // Makes one slot per hour that starts on the start minute. Only the last slot ends on
            // the end minute. For example, "0930" to "1200" gives "09:30~10:30", "10:30~11:30" and
            // "11:30~12:00". When the end hour is not after the start hour, no slot is made.
            while (startHour < endHour) {
                StringBuilder sb = new StringBuilder();
                if (startHour < 10) {
                    sb.append("0");
                }
                sb.append(startHour);
                sb.append(":");
                sb.append(start.substring(2, 4));

                sb.append("~");

                if (startHour + 1 < 10) {
                    sb.append("0");
                }
                sb.append(startHour + 1);
                sb.append(":");
                if (startHour == endHour - 1) {
                    sb.append(end.substring(2, 4));
                } else {
                    sb.append(start.substring(2, 4));
                }

                startHour += 1;
                times.add(sb.toString());
            }
        } catch (Exception ex) {
        }
    }
}

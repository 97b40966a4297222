/*
 * Shows one car's detail screen. onCreate reads the "id" extra, builds a list header holding a
 * wrapping photo banner, and requests the car from carInfo/getCar/. refreshCarInfo, which needs
 * carDetail set, fills the header, the bottom buttons and the photo list from it. The collect
 * button sends user/collect/ or user/cancelCollect/ depending on collectState. The back button
 * returns RESULT_OK only if that state differs from savedCollectState, and onPageScrolled keeps
 * the banner's page counter in step.
 */
package com.miratro.haoche.ui.carcity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miratro.haoche.R;
import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.AppUtils;
import com.miratro.haoche.e.Decimals;
import com.miratro.haoche.e.TextFormatUtils;
import com.miratro.haoche.entity.CarDetail;
import com.miratro.haoche.ui.BaseActivity;
import com.miratro.haoche.ui.adapter.BannerPagerAdapter;
import com.miratro.haoche.ui.adapter.DetailImageAdapter;
import com.miratro.haoche.ui.login.LoginActivity;
import com.miratro.haoche.ui.pay.SubmitOrderActivity;
import com.miratro.haoche.widget.GuaranteeDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class CarDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    CarDetail carDetail;
    /**
     * Collection state as first known for this screen; the back button compares it with
     * collectState.
     */
    int savedCollectState;
    /**
     * 0 means not collected: onClick calls collectCar for 0 and cancelCollect otherwise, and
     * refreshCarInfo picks the icon the same way.
     */
    int collectState;
    private ViewPager bannerPager;
    private BannerPagerAdapter pagerAdapter;
    private ListView listView;
    private DetailImageAdapter listAdapter;
    private TextView carNumText;
    private String carId;
    /**
     * Banner page count: equal to the photo count below two photos, otherwise two more for the
     * wrap-around pages.
     */
    private int slideCount = 0;
    private ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * While true, taps on the collect button send no request.
     */
    boolean collectPending = false;
    RelativeLayout topLayout;
    private View headerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardetail);

        carId = getIntent().getStringExtra("id");
        initBanner();
        loadCarDetail();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lookcar:
                // Booking needs a login; the whole carDetail goes to SubmitOrderActivity as "data"
                // with request code 1.
                if (UserSession.isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", carDetail);
                    ActivityNavigator.startForResult(this, SubmitOrderActivity.class, bundle, 1);
                } else {
                    ActivityNavigator.start(this, LoginActivity.class);

                }
                break;
            case R.id.back:
                if (savedCollectState != collectState) {
                    // RESULT_OK only when the collection state changed during this visit;
                    // otherwise the screen just closes.
                    ActivityNavigator.finishWithResult(this, Activity.RESULT_OK, null);
                } else ActivityNavigator.close(this);
                break;
            case R.id.collectCar:
                if (UserSession.isLoggedIn()) {
                    if (!collectPending) {
                        if (collectState == 0) {
                            collectCar();
                        } else {
                            cancelCollect();
                        }
                    }
                } else {
                    ActivityNavigator.start(this, LoginActivity.class);
                }
                break;
            case R.id.character:
                new GuaranteeDialog(CarDetailActivity.this, 1).show();
                break;
            case R.id.afterSale:
                new GuaranteeDialog(CarDetailActivity.this, 2).show();
                break;
            default:
                break;
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Wrapping applies only with two or more photos, when slideCount is at least 4; a
        // positionOffset of 0 means the pager has settled on position.
        if (slideCount >= 3) {
            if (positionOffset == 0) {
                // With 3 photos slideCount is 5: settling on page 0 jumps without animation to
                // page 3 and shows 3/3, settling on page 4 jumps to page 1 and shows 1/3, and page
                // 2 shows 2/3.
                if (position == 0) {
                    bannerPager.setCurrentItem(slideCount - 2, false);
                    carNumText.setText(photoUrls.size() + "/" + photoUrls.size());
                } else if (position == slideCount - 1) {
                    bannerPager.setCurrentItem(1, false);
                    carNumText.setText("1" + "/" + photoUrls.size());
                } else {
                    carNumText.setText(position + "/" + photoUrls.size());
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private void initBanner() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_cardetail, null);
        bannerPager = (ViewPager) headerView.findViewById(R.id.banner_viewpager);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The banner keeps a 640:420 ratio to the screen width, so 1080 px wide gives 708 px tall
        // after integer division.
        bannerPager.setLayoutParams(new RelativeLayout.LayoutParams(metric.widthPixels, metric.widthPixels * 420 / 640));

        int headHeight = metric.widthPixels * 420 / 640;

        carNumText = (TextView) headerView.findViewById(R.id.txt_carnum);
        listView = (ListView) findViewById(R.id.listView);
        // The header is added here, before refreshPhotos calls setAdapter, which older Android
        // versions require for addHeaderView.
        listView.addHeaderView(headerView);

        topLayout = (RelativeLayout) findViewById(R.id.top);
        // The title bar starts fully transparent, and ScrollAlphaListener is given the banner
        // height.
        topLayout.setAlpha(0f);
        listView.setOnScrollListener(new ScrollAlphaListener(this, headHeight));

    }


    /**
     * Requires carDetail to be loaded; it also rebuilds the banner and photo list through
     * refreshPhotos.
     */
    final void refreshCarInfo() {

        if (collectState == 0) {
            ((ImageView) findViewById(R.id.collectCar)).setImageResource(R.drawable.detail_share);
        } else {
            ((ImageView) findViewById(R.id.collectCar)).setImageResource(R.drawable.car_collect);
        }

        findViewById(R.id.lookcar).setVisibility(View.VISIBLE);

        // Booking stays disabled and grey when both days are closed, and otherwise for statuses 0,
        // 30, 40 and 50; any other status enables it in orange.
        if (carDetail.getDayOneClosed() == 1 && carDetail.getDayTwoClosed() == 1) {
            findViewById(R.id.lookcar).setBackgroundColor(0x99A8A8A8);
            findViewById(R.id.lookcar).setEnabled(false);
        } else {
            switch (carDetail.getCarStatus()) {
                case 0:
                case 30:
                case 40:
                case 50:
                    findViewById(R.id.lookcar).setBackgroundColor(0x99A8A8A8);
                    findViewById(R.id.lookcar).setEnabled(false);
                    break;
                default:
                    findViewById(R.id.lookcar).setBackgroundColor(getResources().getColor(R.color.orange_ff8903));
                    findViewById(R.id.lookcar).setEnabled(true);
            }
        }

        // Statuses 0 and 30 show car_down over the header and 40 and 50 show sold; others hide the
        // image.
        switch (carDetail.getCarStatus()) {
            case 0:
            case 30:
                headerView.findViewById(R.id.img_carStatus).setVisibility(View.VISIBLE);
                ((ImageView) headerView.findViewById(R.id.img_carStatus)).setImageResource(R.drawable.car_down);
                break;
            case 40:
            case 50:
                headerView.findViewById(R.id.img_carStatus).setVisibility(View.VISIBLE);
                ((ImageView) headerView.findViewById(R.id.img_carStatus)).setImageResource(R.drawable.sold);
                break;
            default:
                headerView.findViewById(R.id.img_carStatus).setVisibility(View.GONE);
                break;
        }

        refreshPhotos();

        ((TextView) headerView.findViewById(R.id.car_title)).setText(carDetail.getCarTitle());
        ((TextView) headerView.findViewById(R.id.car_city)).setText(carDetail.getCarCityName());
        ((TextView) headerView.findViewById(R.id.car_price)).setText(AppUtils.formatDecimal(Decimals.divide(carDetail.getSalePrice(), 10000.0, 2)) + "万");
        ((TextView) headerView.findViewById(R.id.tax)).setText("新车购入价格" + AppUtils.formatDecimal(Decimals.divide(carDetail.getInvoicePrice(), 10000.0, 2)) + "万(含税)");
        ((TextView) headerView.findViewById(R.id.firstLicenseDate)).setText(TextFormatUtils.formatYearMonth(carDetail.getFirstLicenseDate()));
        ((TextView) headerView.findViewById(R.id.runKm)).setText(AppUtils.formatDecimal(Decimals.divide(carDetail.getRunKm(), 10000.0, 2)) + "万公里");
        ((TextView) headerView.findViewById(R.id.transferNum)).setText(carDetail.getTransferNum() + "次");
        ((TextView) headerView.findViewById(R.id.carColor)).setText(carDetail.getCarColor());
        ((TextView) headerView.findViewById(R.id.carLevel)).setText(carDetail.getCarLevelName());
        ((TextView) headerView.findViewById(R.id.subBrandName)).setText(carDetail.getSubBrandName());
        ((TextView) headerView.findViewById(R.id.carDescription)).setText(carDetail.getCarDescription());

    }


    public void refreshPhotos() {

        // The old list is emptied, then replaced by the list buildDomainUrls returns for
        // getCarOtherPhoto.
        photoUrls.clear();
        photoUrls = TextFormatUtils.buildDomainUrls(carDetail.getCarOtherPhoto());
        if (photoUrls.size() > 0) {
            carNumText.setText("1/" + photoUrls.size());
            carNumText.setVisibility(View.VISIBLE);
        } else {
            carNumText.setVisibility(View.GONE);
        }
        // 3 photos give 5 pages, the extra two being the wrap-around pages onPageScrolled jumps
        // away from.
        if (photoUrls.size() < 2) slideCount = photoUrls.size();
        else slideCount = photoUrls.size() + 2;

        pagerAdapter = new BannerPagerAdapter(this, photoUrls);
        bannerPager.setAdapter(pagerAdapter);
        bannerPager.setOnPageChangeListener(this);
        // Page 1 is the first real photo when the banner wraps, matching the 1/N counter set
        // above.
        bannerPager.setCurrentItem(1);
        // The same photo URLs also fill the list below the header.
        listAdapter = new DetailImageAdapter(this, photoUrls);
        listView.setAdapter(listAdapter);

    }


    public void loadCarDetail() {


        HashMap<String, String> params = new HashMap<String, String>();
        // The car id from the launching intent is the only parameter.
        params.put("id", carId);


        ApiClient.requestAs(this, "carInfo/getCar/", params, CarDetail.class, false
                , new CarDetailCallback(this));
    }


    public void collectCar() {

        HashMap<String, String> params = new HashMap<String, String>();
        // collectCar and cancelCollect differ only in endpoint and callback; both send the car id
        // as carInfoId.
        params.put("carInfoId", carId);


        ApiClient.request(this, "user/collect/", params, null
                , new CollectCallback(this));
    }

    public void cancelCollect() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("carInfoId", carId);


        ApiClient.request(this, "user/cancelCollect/", params, null
                , new CancelCollectCallback(this));
    }


}

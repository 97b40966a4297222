/*
 * Startup screen that chooses between device registration and normal startup. Without a stored
 * device id and key it registers the device, and DeviceRegisterCallback later calls
 * scheduleNextScreen. Otherwise it requests car info and sale cities, then either shows a cached
 * splash ad, whose progress view calls navigateNext when done, or schedules navigation itself.
 * scheduleNextScreen keeps the screen up for about three seconds from onCreate, then navigateNext
 * opens the guide on first launch or the main screen.
 */
package com.miratro.haoche.ui.login;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.R;
import com.miratro.haoche.entity.HomeBanner;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.data.SettingStore;
import com.miratro.haoche.ui.BaseActivity;
import com.miratro.haoche.ui.main.MainActivity;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.widget.CircleProgressView;
import com.miratro.haoche.widget.ConfirmDialog;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

public class SplashActivity extends BaseActivity
    implements android.view.View.OnClickListener
{

    /**
     * Together with guideVersion this forms the setting key guide_1 that marks the guide as seen;
     * a new guideVersion gives a new key, so the guide shows once more.
     */
    private static String guidePrefix = "guide_";
    private static String guideVersion = "1";
    private HomeBanner banner;
    ConfirmDialog registerDialog;
    /**
     * Minimum time the splash stays up, in milliseconds, counted from startTime.
     */
    private final int splashDurationMs = 3000;
    /**
     * Set in onCreate before any request, so scheduleNextScreen measures from screen creation even
     * when the registration callback calls it later.
     */
    private Calendar startTime;

    public SplashActivity()
    {
    }

    /**
     * Sends the device model and OS release; the reply goes through DeviceRegisterParser into
     * DeviceRegisterCallback, and the retry dialog calls this method again.
     */
    final void registerDevice()
    {
        HashMap hashmap = new HashMap();
        hashmap.put("dType", android.os.Build.MODEL);
        hashmap.put("systemVersion", android.os.Build.VERSION.RELEASE);
        ApiClient.requestWithTimestamp(this, "device/client/register/", hashmap, new DeviceRegisterParser(this), new DeviceRegisterCallback(this));
    }

    /**
     * Results land in AppConfig's car line lists through CarInfoParser.
     */
    public void loadCarInfo()
    {
        ApiClient.request(this, "carInfo/getCarInfo/", null, new CarInfoParser(this), new CarInfoCallback(this));
    }

    public void loadSaleCity()
    {
        ApiClient.request(this, "home/saleCity/", null, new CityListParser(this), new CityListCallback(this));
    }

    /**
     * Reached from SplashDelayTask or the ad's progress listener; the isFinishing check drops a
     * call that arrives after the activity began finishing.
     */
    final void navigateNext()
    {
        if(!isFinishing())
        {
            String guideKey = guidePrefix + guideVersion;
            SettingStore settingstore = new SettingStore();
            // the guide is shown only on the first launch
            if(settingstore.getSetting(guideKey, null) == null)
            {
                // Written before navigating, so a launch interrupted after this point still counts
                // as having seen the guide.
                settingstore.putSetting(guideKey, "true");
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromSplash", true);
                ActivityNavigator.startWithFlags(this, GuideActivity.class, bundle, 0, R.anim.fade_in, R.anim.fade_out, true);
                return;
            }
            ActivityNavigator.startWithFlags(this, MainActivity.class, null, 0, R.anim.fade_in, R.anim.fade_out, true);
        }
    }

    @Override
    public void onClick(View view)
    {
        if(banner.getBannerType() == 0 || banner.getBannerType() == 1 || banner.getBannerType() != 2)
        {
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        startTime = Calendar.getInstance();
        View view = findViewById(R.id.titleImage);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        // Height keeps a 613:1080 ratio to screen width: a 1080-pixel-wide screen gives 613, and a
        // 720 one gives 441360 / 1080 = 408 after integer division.
        layoutParams.height = (ScreenUtils.getScreenWidth() * 613) / 1080;
        view.setLayoutParams(layoutParams);
        // If either value is missing, registration runs and the loads and ad below are skipped; on
        // success registration continues at scheduleNextScreen.
        if(TextUtils.isEmpty(AppConfig.deviceId) || TextUtils.isEmpty(AppConfig.deviceKey))
        {
            registerDevice();
            return;
        }
        loadCarInfo();
        loadSaleCity();
        // The ad needs both the cached JSON under splashAd and the file splashAd.jpg in the cache
        // directory; if either is missing, the ordinary timed navigation runs.
        String adJson = DataCache.getInstance().getString(false, "splashAd", null);
        if(adJson != null)
        {
            banner = JSON.parseObject(adJson, HomeBanner.class);
            if((new File(getCacheDir().getAbsolutePath(), "splashAd.jpg")).exists())
            {
                findViewById(R.id.openScrenLayout).setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView)findViewById(R.id.openScrenImage);
                ImageLoader.getInstance().displayImage("file://" + getCacheDir().getAbsolutePath() + "/splashAd.jpg", imageView);
                ((CircleProgressView)findViewById(R.id.progress)).setProgressFinishListener(new SplashProgressFinishListener(this));
                imageView.setOnClickListener(this);
                // While the ad shows, navigation is left to the progress view's finish listener,
                // and scheduleNextScreen is not called.
                return;
            }
        }
        scheduleNextScreen();
    }

    final void scheduleNextScreen()
    {
        // The remaining wait is splashDurationMs (3000) minus the time elapsed, never negative. 1200 ms elapsed
        // gives 1800; 3500 gives 0.
        long elapsedMs = Calendar.getInstance().getTime().getTime() - startTime.getTime().getTime();
        long delayMs;
        if(splashDurationMs - elapsedMs >= 0L)
            delayMs = splashDurationMs - elapsedMs;
        else
            delayMs = 0L;
        (new Handler()).postDelayed(new SplashDelayTask(this), delayMs);
    }
}

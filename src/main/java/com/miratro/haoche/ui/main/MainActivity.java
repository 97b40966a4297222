/*
 * Main screen hosting two tabs, BuyCarFragment and UserFragment, which are added to the same
 * container and switched by hiding one and showing the other. onCreate sets up the tab buttons,
 * fragments, an update check, global parameters and location, in that order. The fragments must
 * exist before switchTab runs, since it hides and shows both. A second back press within 2000 ms
 * exits the app.
 */
package com.miratro.haoche.ui.main;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.MyApplication;
import com.miratro.haoche.R;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.entity.GlobalParameter;
import com.miratro.haoche.ui.BaseActivity;
import com.umeng.update.UmengUpdateAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ImageView buyCarButton;
    private ImageView myCarButton;
    private BuyCarFragment buyCarFragment;
    private UserFragment userFragment;
    /**
     * Index of the tab shown: 0 is buy-car, 1 is user.
     */
    private int currentTab = 0;
    FragmentManager fragmentManager;
    /**
     * Time of the previous back press; null until the first one.
     */
    private Date lastBackPressTime;
    private LocationClient locationClient;
    /**
     * Created at construction, so the same instance is registered in startLocation and
     * unregistered in onDestroy.
     */
    public BDLocationListener locationListener = new MainLocationListener(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        initTabButtons();
        fragmentManager = getFragmentManager();
        initFragments();
        checkUpdate(this);
        loadGlobalParameter();
        startLocation();
    }

    private void startLocation() {
        // Location uses GPS, bd09ll coordinates and full address data. The listener registered
        // here is removed and the client stopped in onDestroy.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption clientOption = new LocationClientOption();
        clientOption.setOpenGps(true);
        clientOption.setCoorType("bd09ll");
        clientOption.setAddrType("all");
        clientOption.setIsNeedAddress(true);
        locationClient.setLocOption(clientOption);
        locationClient.start();
    }

    private void checkUpdate(Activity activity) {
        // Updates are checked on any network, without the automatic prompt and without delta
        // packages. The result goes to AppUpdateListener, which receives this activity.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this, activity));
        // The update call comes after the listener and options are set, so they apply to this
        // check.
        UmengUpdateAgent.update(this);
    }

    private void initFragments() {
        //获取Fragment实例
        buyCarFragment = (BuyCarFragment) fragmentManager.findFragmentByTag("f1");
        userFragment = (UserFragment) fragmentManager.findFragmentByTag("f2");
        //如果Fragment已初始化则不再进行重复初始化
        if (buyCarFragment == null || userFragment == null) {
            // Both fragments are added to R.id.content under tags f1 and f2, the tags looked up
            // above when the activity is recreated.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            //初始化BuyCarFragment并添加到FragmentTransaction
            buyCarFragment = new BuyCarFragment();
            // Both sit in one container, so switchTab must hide one for the other to show alone.
            transaction.add(R.id.content, buyCarFragment, "f1");
            userFragment = new UserFragment();
            transaction.add(R.id.content, userFragment, "f2");
            transaction.commit();
        }
        //设置初始显示的Fragment
        switchTab(currentTab);
    }

    /**
     * 初始化底部按钮
     */
    public void initTabButtons() {
        buyCarButton = (ImageView) findViewById(R.id.btm_buycar);
        myCarButton = (ImageView) findViewById(R.id.btm_mycar);
    }

    /**
     * 切换不同Fragment
     *
     * @param idx Fragment索引
     */
    public void switchTab(int idx) {
        currentTab = idx;
        // Each call commits its own transaction. An index other than 0 or 1 still sets currentTab
        // and commits an empty one.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (idx) {
            case 0:
                // 显示BuyCarFragment时将未激活的图片设置为选中状态的图片
                buyCarButton.setImageResource(R.drawable.img_buycar_chick);
                myCarButton.setImageResource(R.drawable.img_mycar_unchick);
                transaction.hide(userFragment);
                transaction.show(buyCarFragment);
                break;
            case 1:
                // 显示UserFragment时将未激活的图片设置为选中状态的图片
                buyCarButton.setImageResource(R.drawable.img_buycar_unchick);
                myCarButton.setImageResource(R.drawable.img_mycar_chick);
                transaction.hide(buyCarFragment);
                transaction.show(userFragment);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btm_buycar: //点击购车按钮
                // Tapping the tab already shown does nothing.
                if (currentTab != 0)
                    switchTab(0); // 切换为购车页面
                break;
            case R.id.btm_mycar:
                if (currentTab != 1)
                    switchTab(1);
                break;
            default:
                break;
        }
    }

    public void onBackPressed() {
        Date currentTime = new Date();
        if (lastBackPressTime != null) {
            // Example: presses 1500 ms apart exit the app; presses 2500 ms apart show the toast
            // again. The timestamp is reset on every press, so the window counts from the latest
            // one.
            long span = currentTime.getTime() - lastBackPressTime.getTime();
            if (span < 2000) {
                MyApplication.getInstance().exitApp();
            } else {
                showToast("再按一次退出程序");
            }
        } else {
            showToast("再按一次退出程序");
        }
        lastBackPressTime = new Date();
    }

    /**
     * 加载全局公共参数
     */
    private void loadGlobalParameter() {
        // Cached parameters are restored first, or a blank object is created, so
        // AppConfig.globalParameter is set while the request is pending. HomeDataParser and
        // handleSplashAd read the domain name from it.
        String cachedParameterJson = DataCache.getInstance().get(false, "globalParameter1", null);
        if (cachedParameterJson != null) {
            AppConfig.globalParameter = JSON.parseObject(cachedParameterJson, GlobalParameter.class);
        } else {
            AppConfig.globalParameter = new GlobalParameter();
        }
        // The parameter request sends an empty map, and the parsed GlobalParameter goes to
        // GlobalParameterCallback.
        HashMap map = new HashMap();
        ApiClient.requestAs(this, "system/client/parameter/", map, GlobalParameter.class, false,
                new GlobalParameterCallback(this));

    }

    protected void onDestroy() {
        // The null check is needed because locationClient is only created in startLocation.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        super.onDestroy();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_CANCELED, whatever the request code, returns to the buy-car tab.
        if (resultCode == RESULT_CANCELED)
            switchTab(0);
    }

}

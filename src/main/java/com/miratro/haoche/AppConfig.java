/*
 * Holds process-wide mutable state as public static fields that any class reads and writes
 * directly, with no synchronization. MyApplication.onCreate fills the version name, device
 * identifiers, server mode, base URL and image display options at startup. The city and car-line
 * lists start empty and are refilled by response parsers such as the splash screen's city parser,
 * which clears saleCities before adding.
 */
package com.miratro.haoche;

import com.miratro.haoche.entity.CarBrands;
import com.miratro.haoche.entity.City;
import com.miratro.haoche.entity.GlobalParameter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 全局配置和共享数据
 */
public class AppConfig {

    /**
     * Set in MyApplication.onCreate; deviceId and deviceKey stay null when DataCache holds no
     * stored value for them.
     */
    public static String versionName;
    public static String deviceId;
    public static String deviceKey;
    public static String baseUrl;
    // 客服电话
    public static String servicePhone = System.getProperty("haoche.servicePhone", "400-000-0000");
    // 选中的城市
    public static String cityName;
    // 定位到的城市
    public static String locatedCity;

    public static boolean modeSettingEnabled = true;
    // 0 开发, 1 测试, 2 生产
    public static int serverMode = 2;

    /**
     * Null until assigned; TextFormatUtils.buildDomainUrls and the home data parser read its
     * domain name, so it must be set before they run.
     */
    public static GlobalParameter globalParameter;
    /**
     * Both options are built in MyApplication.onCreate and cache images in memory and on disk.
     */
    public static DisplayImageOptions optionsBanner;
    public static DisplayImageOptions optionsCarList;

    // 选择城市界面的城市 (home/saleCity/)
    public static ArrayList<City> allCities = new ArrayList<City>();
    // 在售城市
    public static ArrayList<City> saleCities = new ArrayList<City>();

    // 车系: 奔驰, 宝马, 奥迪
    public static ArrayList<CarBrands> benzCarLines = new ArrayList<CarBrands>();
    public static ArrayList<CarBrands> bmwCarLines = new ArrayList<CarBrands>();
    public static ArrayList<CarBrands> audiCarLines = new ArrayList<CarBrands>();
}

/*
 * A city picker. It shows the located city in a top row and all cities with sticky letter headers
 * and a side letter bar. Tapping the located row or a city returns its name under "city" with
 * result code 1. Cities come from the static AppConfig.allCities, filled from the "allCityList"
 * cache when present. Otherwise CityParser fetches, caches and sorts them, and CityRequestCallback
 * then calls setupCityList, which builds the section letters and the letter-to-position map the
 * letter bar uses.
 */
package com.miratro.haoche.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.R;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.City;
import com.miratro.haoche.ui.adapter.CityIndexAdapter;
import com.miratro.haoche.widget.MyLetterListView;

import java.util.Collections;
import java.util.HashMap;

/**
 * 地区列表，选择城市
 */
public class CityListActivity extends BaseActivity implements View.OnClickListener {
    private StickyListHeadersListView stickyListView;
    private MyLetterListView letterListView;
    private CityIndexAdapter cityAdapter;

    private String[] sectionLetters;
    private LinearLayout areaInfoLayout;

    /**
     * Maps each first letter to the index of its first city. Built by setupCityList from
     * neighbouring entries, so it relies on allCities being sorted with City's comparator.
     */
    private HashMap<String, Integer> letterPositions = new HashMap<String, Integer>();
    private HashMap<Integer, String> cityCache = new HashMap<Integer, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citylist);
        // -1 hides the right icon. onClick handles the back button.
        setBannerWithImage("选择城市", -1, this);

        //设置控件的值
        if (!TextUtils.isEmpty(AppConfig.locatedCity)) {
            ((TextView) findViewById(R.id.order)).setText(AppConfig.locatedCity);
        }
        // With a cache, the cities are parsed only when allCities is empty, because the static
        // list outlives this screen and parsing again would duplicate it. Without a cache, the
        // cities are always fetched.
        String cachedCitiesJson = DataCache.getInstance().get(false, "allCityList", null);
        if (cachedCitiesJson == null) {
            loadCityList();
        } else {
            if (AppConfig.allCities.size() == 0) {
                AppConfig.allCities.addAll(JSON.parseArray(cachedCitiesJson, City.class));
                Collections.sort(AppConfig.allCities, new City());
            }
            setupCityList();
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are ignored.
        if (ScreenUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.ll_order:
                // When no location is known, tapping the located row does nothing.
                if (!TextUtils.isEmpty(AppConfig.locatedCity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("city", AppConfig.locatedCity);
                    ActivityNavigator.finishWithResult(this, 1, bundle);
                }
                break;
            case R.id.banner_back:
                finish();
                break;
        }
    }

    /**
     * 加载城市列表
     */
    public void loadCityList() {
        // No extra params. The request is tagged with this activity, so closing the screen or
        // cancelling the dialog cancels it.
        ApiClient.request(this, "home/saleCity/", null, new CityParser(this), new CityRequestCallback(this));
    }

    public void setupCityList() {
        areaInfoLayout = (LinearLayout) findViewById(R.id.area_info);
        // The area_info row is hidden when locatedCity matches a city name in allCities.
        if (!TextUtils.isEmpty(AppConfig.locatedCity)) {
            for (int i = 0; i < AppConfig.allCities.size(); i++) {
                if (AppConfig.allCities.get(i).getCityName().equals(AppConfig.locatedCity)) {
                    areaInfoLayout.setVisibility(View.GONE);
                    break;
                }
            }
        }
        stickyListView = (StickyListHeadersListView) findViewById(R.id.citylist_listview);
        letterListView = (MyLetterListView) findViewById(R.id.city_letter_listview);
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        // Parallel to allCities. Only the first city of each letter gets its letter, and the other
        // slots stay null. Example: chars A, A, B give sectionLetters [A, null, B] and
        // letterPositions {A:0, B:2}.
        sectionLetters = new String[AppConfig.allCities.size()];
        for (int i = 0; i < AppConfig.allCities.size(); i++) {
            String currentLetter = AppConfig.allCities.get(i).getCityChar();
            // " " before the first city makes index 0 start a section.
            String previousLetter = (i - 1 >= 0) ? AppConfig.allCities.get(i - 1).getCityChar() : " ";
            if (!TextUtils.equals(previousLetter, currentLetter)) {
                letterPositions.put(currentLetter, i);
                sectionLetters[i] = currentLetter;
            }
        }
        cityAdapter = new CityIndexAdapter(this, AppConfig.allCities, sectionLetters);
        stickyListView.setAdapter(cityAdapter);
        stickyListView.setOnItemClickListener(new CityItemClickListener(this));
    }

    private class LetterTouchListener implements MyLetterListView.LetterChangeListener {
        @Override
        public void onTouchingLetterChanged(String letter) {
            // A letter with no cities leaves the selection unchanged.
            if (letterPositions.get(letter) != null) {
                int position = letterPositions.get(letter);
                stickyListView.setSelection(position);
            }
        }
    }
}

/*
 * Parses the data object of the home response. Its three arrays, home, tip and start, fill the
 * fragment's banners, topAds and splash-ad list, and home and tip pictures get the domain name
 * prefixed. It returns null, so results travel to BuyCarCallback through the fragment's fields.
 */
package com.miratro.haoche.ui.main;

import com.alibaba.fastjson.JSON;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.d.BaseResponseParser;
import com.miratro.haoche.entity.HomeBanner;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class HomeDataParser extends BaseResponseParser {
    final BuyCarFragment fragment;

    HomeDataParser(BuyCarFragment buycarfragment) {
        fragment = buycarfragment;
    }

    public Object parseBody(JSONObject jsonobject) throws JSONException {
        fragment.banners.clear();
        fragment.banners.addAll(JSON.parseArray(jsonobject.getJSONObject("data").getJSONArray("home").toString(), HomeBanner.class));
        for (int i = 0; i < fragment.banners.size(); i++) {
            ((HomeBanner) fragment.banners.get(i)).setBannerPic(AppConfig.globalParameter.getDomainName() + ((HomeBanner) fragment.banners.get(i)).getBannerPic());
        }

        fragment.topAds.clear();

        String tipCacheKey = "strADList";
        String cachedTipJson = DataCache.getInstance().get(false, tipCacheKey, null);
        String tipJson = jsonobject.getJSONObject("data").getJSONArray("tip").toString();

        // The comparison is on the raw JSON text. With no cached copy the result is false, so the
        // first response counts as changed.
        if (tipJson.equals(cachedTipJson)) {
            fragment.tipUnchanged = true;
        } else {
            fragment.tipUnchanged = false;
        }

        // Cached after comparing, so the next response is compared with this one.
        DataCache.getInstance().put(false, tipCacheKey, tipJson);

        fragment.topAds.addAll(JSON.parseArray(tipJson, HomeBanner.class));

        for (int i = 0; i < fragment.topAds.size(); i++) {
            ((HomeBanner) fragment.topAds.get(i)).setBannerPic(AppConfig.globalParameter.getDomainName() + ((HomeBanner) fragment.topAds.get(i)).getBannerPic());
        }

        ArrayList splashAds = new ArrayList();
        // Start ads keep their relative picture paths; handleSplashAd prefixes the domain when
        // loading.
        splashAds.addAll(JSON.parseArray(jsonobject.getJSONObject("data").getJSONArray("start").toString(), HomeBanner.class));
        fragment.handleSplashAd(splashAds);
        return null;
    }
}

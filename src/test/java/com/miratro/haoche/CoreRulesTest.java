package com.miratro.haoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.d.BaseResponseParser;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.e.AppUtils;
import com.miratro.haoche.e.Decimals;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.e.TextFormatUtils;
import com.miratro.haoche.entity.City;
import com.miratro.haoche.entity.User;
import com.miratro.haoche.net.ApiException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The rules under every job: the answer envelope, the key-value cache, city order and shown numbers. */
public class CoreRulesTest extends JobBase {

    @Test
    public void parserThrowsTheServersErrorAndParsesOnlySuccess() throws Exception {
        BaseResponseParser parser = new BaseResponseParser() {
            @Override
            public Object parseBody(JSONObject json) throws JSONException {
                return json.getJSONObject("data").getString("id");
            }
        };
        assertEquals("7", parser.parse(new JSONObject("{\"code\":0,\"message\":\"\",\"data\":{\"id\":\"7\"}}")));
        try {
            parser.parse(new JSONObject("{\"code\":1003,\"message\":\"验证码错误\",\"data\":null}"));
            fail("an error answer was parsed");
        } catch (ApiException e) {
            assertEquals("1003", e.code);
            assertEquals("验证码错误", e.getMessage());
        }
    }

    @Test
    public void cacheReplacesSharesOneStoreAndKeepsAccountsApart() {
        DataCache cache = DataCache.getInstance();
        cache.put(false, "mode", "0");
        cache.putString(false, "mode", "1");
        assertEquals("1", cache.get(false, "mode", "-1"));
        cache.put(false, "splashAd", "ad.png");
        assertEquals("ad.png", cache.getString(false, "splashAd", null));

        User user = new User();
        user.setMobile("13900000051");
        UserSession.saveUser(user);
        cache.put(true, "history", "mine");
        cache.put(false, "history", "global");
        assertEquals("mine", cache.get(true, "history", null));
        assertEquals("global", cache.get(false, "history", null));
        user.setMobile("13900000052");
        assertNull("another account sees nothing", cache.get(true, "history", null));

        cache.clear(false);
        assertEquals("-1", cache.getString(false, "mode", "-1"));
        user.setMobile("13900000051");
        assertEquals("mine", cache.get(true, "history", null));
    }

    @Test
    public void citiesSortByPinyin() {
        List<City> cities = JSON.parseArray("[{\"cityName\":\"上海\"},{\"cityName\":\"深圳\"},"
                + "{\"cityName\":\"杭州\"},{\"cityName\":\"北京\"},{\"cityName\":\"广州\"}]", City.class);
        Collections.sort(cities, new City());
        List<String> names = new ArrayList<>();
        for (City c : cities) {
            names.add(c.getCityName());
        }
        assertEquals(List.of("北京", "广州", "杭州", "上海", "深圳"), names);
    }

    @Test
    public void pricesDatesAndViewingTimesAsShown() {
        assertEquals("12.8", AppUtils.formatDecimal(Decimals.divide(128000, 10000.0, 4)));
        assertEquals("15.56", AppUtils.formatDecimal(Decimals.scale(155550, 10000.0, 2)));
        assertEquals("2013年05月", TextFormatUtils.formatYearMonth("2013-05-01"));
        assertEquals("05月01日 14:00~15:00", ScreenUtils.formatDateTimeRange("20150501", "1400"));
        assertEquals("12月31日 09:30~10:30", ScreenUtils.formatDateTimeRange("20151231", "0930"));
    }
}

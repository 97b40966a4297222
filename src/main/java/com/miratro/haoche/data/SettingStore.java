/*
 * Reads and writes string settings in the private preferences file "setting".
 */
package com.miratro.haoche.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.miratro.haoche.MyApplication;

public class SettingStore {

	private final SharedPreferences prefs;

	public SettingStore() {
		prefs = MyApplication.getInstance().getSharedPreferences("setting",
				Context.MODE_PRIVATE);
	}

	public String getSetting(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putSetting(String key, String value) {
		// commit writes synchronously, so the value is stored before this method returns.
		prefs.edit().putString(key, value).commit();
	}

}

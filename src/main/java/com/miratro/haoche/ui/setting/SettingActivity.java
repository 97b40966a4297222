/*
 * Settings screen offering a support call, feedback, About, a manual update check, image cache
 * clearing, a push toggle and logout. The cache size is read synchronously on create, while
 * clearing runs on a worker thread through ClearCacheTask and ClearCacheDone, which write back
 * into cacheSizeText. The update check hands its result to UpdateListener, which stores it in
 * MyApplication.isLatestVersion and calls refreshUpdateStatus. Logout visibility is recomputed in
 * each onResume.
 */
package com.miratro.haoche.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.MyApplication;
import com.miratro.haoche.R;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.AppUtils;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.ui.BaseActivity;
import com.miratro.haoche.widget.FeedbackDialog;
import com.umeng.update.UmengUpdateAgent;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private TextView updateVersionText;
	/**
	 * Package-visible so ClearCacheDone can set it; its text also acts as the flag the clear
	 * button checks.
	 */
	TextView cacheSizeText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_system);
		setBannerWithImage("系统设置", -1, this);
		findViewById(R.id.about).setOnClickListener(this);
		findViewById(R.id.fb).setOnClickListener(this);
		findViewById(R.id.check_version).setOnClickListener(this);
		findViewById(R.id.clear).setOnClickListener(this);
		findViewById(R.id.phone).setOnClickListener(this);

		updateVersionText = (TextView)findViewById(R.id.update_version_text);
		cacheSizeText = ((TextView) findViewById(R.id.cacheSize));
		initPushSwitch();
		// Shows the last stored update result from MyApplication without starting a new check.
		refreshUpdateStatus();
		String cacheSize = Formatter.formatFileSize(currentActivity,
				AppUtils.getFolderSize(ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath()));
		// An empty cache is shown as "0 KB" rather than "0 B". The clear button compares
		// against this exact text, as ClearCacheDone does, so all three strings must stay in step.
		if (cacheSize.equals("0 B")) {
			cacheSizeText.setText("0 KB");
		} else {
			cacheSizeText.setText(cacheSize);
		}
	}

	private void initPushSwitch(){
		CheckBox pushSwitch = (CheckBox)findViewById(R.id.noticeSwitch);
		// With no stored flag the default is "0", so push shows as enabled until the user turns it
		// off.
		String switchValue = DataCache.getInstance().getString(false, "PUSH_SWITCH", "0");
		// endsWith("0") is true for the stored "0" and false for "1".
		pushSwitch.setChecked(switchValue.endsWith("0"));
		// The listener is attached after setChecked, so restoring the saved state neither writes
		// the flag back nor calls JPush.
		pushSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));
	}
	
	/**
	 * UpdateListener sets isLatestVersion from the last update check: true shows 已是最新版本, false
	 * shows 可更新.
	 */
	final void refreshUpdateStatus(){
		if(MyApplication.getInstance().isLatestVersion){
			updateVersionText.setText("已是最新版本");
		}
		else{
			updateVersionText.setText("可更新");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Evaluated on every resume rather than once in onCreate, so the button also follows the
		// login state after returning from another screen.
		if(UserSession.isLoggedIn()) {
			findViewById(R.id.logout).setVisibility(View.VISIBLE);
		}
		else{
			findViewById(R.id.logout).setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Taps that isFastClick rejects are dropped before any action, so they start no second
		// update check or clear thread.
		if(ScreenUtils.isFastClick()){
			return;
		}
		switch (v.getId()) {
			case R.id.phone:
				AppUtils.dial(this, AppConfig.servicePhone);
				break;
			case R.id.fb: {// 用户反馈
				new FeedbackDialog(this).show();
				break;
			}
			case R.id.about:// 关于
				ActivityNavigator.start(this, AboutActivity.class);
				break;
			case R.id.check_version:// 版本更新
				// UpdateListener dismisses this indicator once the check reports back, whatever
				// the status.
				showLoading(null);
				checkUpdate(this);
				break;
			case R.id.clear: {// 清理缓存
				// The label text serves as the empty-cache test: at "0 KB" no thread or loading
				// indicator is started.
				if (!cacheSizeText.getText().toString().equals("0 KB")) {
					clearCache();
				}
				break;
			}
			case R.id.logout:
				// Logs out, then finishes this screen with RESULT_CANCELED for the activity that
				// started it.
				MyApplication.getInstance().logout(this, false);
				ActivityNavigator.finishWithResult(currentActivity,
						Activity.RESULT_CANCELED, null);
				break;
			case R.id.banner_back:
				onBackPressed();
				break;
		}
	}
	
	private void clearCache(){
		// Shown here and dismissed by ClearCacheDone on the UI thread.
		showLoading(null);
		new Thread(new ClearCacheTask(this)).start();
	}

	private void checkUpdate(Activity activity) {
		// Sets up a manual check on any network, with no automatic popup and full rather than
		// delta packages, so UpdateListener decides what to show.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setDeltaUpdate(false);
		// A new listener is registered for each check; it gets both this activity and the
		// passed-in one, which in the only call here are the same object.
		UmengUpdateAgent.setUpdateListener(new UpdateListener(this, activity));
		// The result arrives in UpdateListener.onUpdateReturned.
		UmengUpdateAgent.forceUpdate(this);
	}
}

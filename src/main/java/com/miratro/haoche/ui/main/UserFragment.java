/*
 * Profile tab: the top text shows the logged-in user's mobile number, or a login prompt, and is
 * refreshed on each resume. Its rows open settings, bookings, favourites, messages or a call to
 * customer service. Bookings and favourites send a logged-out user to LoginActivity instead.
 */
package com.miratro.haoche.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miratro.haoche.AppConfig;
import com.miratro.haoche.R;
import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.AppUtils;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.ui.BaseFragment;
import com.miratro.haoche.ui.login.LoginActivity;
import com.miratro.haoche.ui.setting.SettingActivity;
import com.miratro.haoche.ui.user.CollectActivity;
import com.miratro.haoche.ui.user.MessageActivity;
import com.miratro.haoche.ui.user.MyBookActivity;

public class UserFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private TextView mobileText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_user, null);
		initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so a login finished in LoginActivity shows once the user
		// returns.
		if (UserSession.isLoggedIn())
			mobileText.setText(UserSession.getUser().getMobile());
		else
			mobileText.setText("点击头像登录");
	}

	private void initViews() {
		View titleBg = rootView.findViewById(R.id.title_bg);
		ViewGroup.LayoutParams lp = titleBg.getLayoutParams();
		// Header height is screen width * 690 / 960 in integer math, e.g. 1080 px wide gives 776
		// px.
		lp.height = ScreenUtils.getScreenWidth() * 690 / 960;
		titleBg.setLayoutParams(lp);

		mobileText = (TextView) rootView.findViewById(R.id.name);

		rootView.findViewById(R.id.avatarWrap).setOnClickListener(this);
		rootView.findViewById(R.id.bookItem).setOnClickListener(this);
		rootView.findViewById(R.id.collectItem).setOnClickListener(this);
		rootView.findViewById(R.id.messageItem).setOnClickListener(this);
		rootView.findViewById(R.id.setting).setOnClickListener(this);
		rootView.findViewById(R.id.phoneItem).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are ignored.
		if (!ScreenUtils.isFastClick()) {
			switch (v.getId()) {
			case R.id.setting:
				// Settings opens for a result with request code 28.
				ActivityNavigator.startForResult(getActivity(), SettingActivity.class,
						null, 28);
				break;
			case R.id.avatarWrap:
				// The avatar acts only when logged out; a tap while logged in does nothing.
				if (!UserSession.isLoggedIn())
					ActivityNavigator.start(getActivity(), LoginActivity.class);
				break;
			case R.id.bookItem:
				if (!UserSession.isLoggedIn())
					ActivityNavigator.start(getActivity(), LoginActivity.class);
				else
					ActivityNavigator.start(getActivity(), MyBookActivity.class);
				break;
			case R.id.collectItem:
				if (!UserSession.isLoggedIn())
					ActivityNavigator.start(getActivity(), LoginActivity.class);
				else
					ActivityNavigator.start(getActivity(), CollectActivity.class);

				break;
			case R.id.messageItem:
				// Messages and the phone row open with no login check; the phone row dials
				// AppConfig.servicePhone.
				ActivityNavigator.start(getActivity(), MessageActivity.class);
				break;
			case R.id.phoneItem:
				AppUtils.dial(getActivity(), AppConfig.servicePhone);
				break;
			default:
				break;
			}
		}
	}
}

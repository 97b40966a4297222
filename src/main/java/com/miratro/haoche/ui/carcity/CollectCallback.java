/*
 * Handles the request that marks a car as collected on CarDetailActivity. It sets collectPending
 * and shows a loading view until onFinish clears both.
 */
package com.miratro.haoche.ui.carcity;

import android.widget.ImageView;

import com.miratro.haoche.R;
import com.miratro.haoche.net.RequestCallback;

/**
 * 收藏
 * 
 */
class CollectCallback extends RequestCallback {
	final CarDetailActivity activity;

	CollectCallback(CarDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.collectPending = true;
		activity.showLoading(null);
	}

	@Override
	public void onSuccess(Object data) {
		// On success, collectState becomes 1 and the collect icon switches to the collected image.
		// An error only shows the server message and leaves the state unchanged.
		activity.collectState = 1;
		((ImageView) activity.findViewById(R.id.collectCar)).setImageResource(R.drawable.car_collect);
		activity.showToast("收藏成功");
	}

	@Override
	public void onError(String code, String msg, boolean retry) {
		activity.showToast(msg);
	}

	@Override
	public void onFinish() {
		activity.collectPending = false;
		activity.dismissLoading();
	}
}

/*
 * Tracks the request that loads one car's details for CarDetailActivity. While the request runs,
 * collectPending is true and a loading view is shown; both are reset in onFinish. On success, the
 * car's collected flag is copied into the activity's saved and current collect state before the
 * page is redrawn.
 */
package com.miratro.haoche.ui.carcity;

import com.miratro.haoche.net.RequestCallback;
import com.miratro.haoche.entity.CarDetail;

/**
 * 加载具体车辆信息
 * 
 */
class CarDetailCallback extends RequestCallback {
	final CarDetailActivity activity;

	CarDetailCallback(CarDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.collectPending = true;
		activity.showLoading(null);
	}

	@Override
	public void onSuccess(Object data) {
		// The response is cast straight to CarDetail, so the request's parser must produce that
		// type.
		activity.carDetail = (CarDetail) data;
		activity.savedCollectState = activity.carDetail.getIsCollected();
		activity.collectState = activity.carDetail.getIsCollected();
		activity.refreshCarInfo();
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

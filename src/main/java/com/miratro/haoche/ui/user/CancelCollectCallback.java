/*
 * Works directly on CollectActivity's dataList and adapter, so the car passed in should be the
 * same instance held in that list. A loading indicator is shown in onStart and dismissed in
 * onFinish, whatever the outcome.
 */
package com.miratro.haoche.ui.user;

import com.miratro.haoche.entity.CollectCar;
import com.miratro.haoche.net.RequestCallback;

/**
 * Reply to user/cancelCollect/ from the collect list: the car leaves the list. Failures only show
 * the server message.
 */
class CancelCollectCallback extends RequestCallback {
    final CollectActivity activity;
    final CollectCar collect;

    CancelCollectCallback(CollectActivity activity, CollectCar collect) {
        this.activity = activity;
        this.collect = collect;
    }

    @Override
    public void onStart() {
        activity.showLoading(null);
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(Object data) {
        // remove(Object) drops the first element equal to collect; if it is already gone, nothing
        // is removed and the toast still shows.
        activity.dataList.remove(collect);
        activity.adapter.notifyDataSetChanged();
        if (activity.dataList.isEmpty()) {
            // 2: empty
            activity.showStatus(2);
        }
        activity.showToast("成功取消收藏");
    }

    @Override
    public void onError(String code, String msg, boolean notify) {
        activity.showToast(msg);
    }
}

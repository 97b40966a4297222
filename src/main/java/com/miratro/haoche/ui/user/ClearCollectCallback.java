/*
 * Handles the reply to the clear-all request from CollectActivity. A loading indicator spans the
 * request, and success wipes the activity's dataList and adapter without fetching again. An error
 * only shows the server message as a toast.
 */
package com.miratro.haoche.ui.user;

import com.miratro.haoche.net.RequestCallback;

/** Reply to user/cancelCollection/: empties the list and shows the empty view. */
class ClearCollectCallback extends RequestCallback {
    final CollectActivity activity;

    ClearCollectCallback(CollectActivity activity) {
        this.activity = activity;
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
        activity.dataList.clear();
        activity.adapter.notifyDataSetChanged();
        // 2: empty
        activity.showStatus(2);
    }

    @Override
    public void onError(String code, String msg, boolean notify) {
        activity.showToast(msg);
    }
}

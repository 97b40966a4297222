/*
 * Applies a list reply to BaseXListViewActivity. On success page 0 replaces dataList and is
 * cached, and later pages append. It stops both indicators, enables load-more only while fewer
 * than count items are loaded, and shows the empty or loaded status. On error it rolls pageNo back
 * and shows the error view or leaves the current rows.
 */
package com.miratro.haoche.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.net.RequestCallback;
import com.miratro.haoche.entity.Group;

class ListRequestCallback extends RequestCallback {
    final BaseXListViewActivity activity;
    final String requestUrl;

    ListRequestCallback(BaseXListViewActivity activity, String requestUrl) {
        this.activity = activity;
        this.requestUrl = requestUrl;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // loadData disables pull-refresh for pages after 0, so it is turned back on after any
        // outcome.
        activity.listView.setPullRefreshEnable(true);
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);

        Group container;
        if (!TextUtils.isEmpty(requestUrl)) {
            container = (Group) result;
        } else {
            // without a request url, fill the list with 10 empty placeholder items
            container = new Group();
            for (int i = 0; i < 10; i++) {
                container.add(null);
            }
        }
        // Only page 0 clears the list. The cache holds that page as the Group's JSON.
        if (activity.pageNo == 0) {
            activity.dataList.clear();
            if (activity.isCacheEnabled())
                DataCache.getInstance().put(false, activity.getCacheKey(), JSON.toJSONString(container));
        }
        activity.dataList.addAll(container);

        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        // Example: count 25, pageSize 10. After pages 0 and 1 the size is 20, so load-more stays
        // on. After page 2 the size is 25, so it turns off.
        if (activity.dataList.size() >= container.getCount())
            activity.listView.setPullLoadEnable(false);
        else
            activity.listView.setPullLoadEnable(true);

        activity.adapter.notifyDataSetChanged();
        activity.onDataLoaded();

        // 2: empty, 3: loaded
        if (activity.dataList.isEmpty())
            activity.showStatus(2);
        else
            activity.showStatus(3);
    }

    @Override
    public void onError(String code, String message, boolean showToast) {
        super.onError(code, message, showToast);
        activity.currentActivity.showToast(message);
        // The page that failed is undone, so the next loadMore asks for the same page again.
        activity.pageNo = activity.previousPageNo;
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        // 1: error
        if (activity.dataList.isEmpty() && !showToast) {
            activity.showStatus(1);
        } else {
            activity.currentActivity.showToast(message);
        }
    }
}

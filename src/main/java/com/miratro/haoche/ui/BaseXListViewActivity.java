/*
 * Base for paged list screens. initList wires the XListView, a header of status views, the
 * subclass adapter and an optional cached first page, then calls refresh. refresh and loadMore set
 * pageNo and call loadData, which sends pageNo, pageSize and the subclass params to getRequestUrl.
 * GroupParser turns the reply into a Group, and ListRequestCallback merges it into dataList,
 * restores pageNo on error and calls showStatus. Subclasses supply the URL, adapter, entity class
 * and params, and may override the status views, caching and clicks.
 */
package com.miratro.haoche.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ViewAnimator;

import com.alibaba.fastjson.JSON;
import com.miratro.haoche.R;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description 公共列表类
 */
public abstract class BaseXListViewActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.OnLoadListener {

    public int pageNo = 0;
    /**
     * Lets ListRequestCallback.onError roll back a failed page. Example: at page 2, loadMore sets
     * pageNo 3 and previousPageNo 2, and a failure returns pageNo to 2.
     */
    public int previousPageNo = 0;
    protected int pageSize = 10;
    public XListView listView;
    private ViewAnimator statusContainer;
    public BaseAdapter adapter;
    /**
     * On success ListRequestCallback clears this list for page 0 and appends the items of every
     * page.
     */
    public ArrayList dataList = new ArrayList<>();

    protected void initList() {
        statusContainer = new ViewAnimator(this);
        listView = (XListView) findViewById(R.id.list);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);

        // Clearing first keeps a second initList call from duplicating cached items.
        dataList.clear();
        addStatusViews();
        // The status header is added before setAdapter, because older ListView versions reject
        // addHeaderView after the adapter is set.
        listView.addHeaderView(statusContainer);

        adapter = createAdapter();
        onAdapterReady();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The cache holds the first page that ListRequestCallback stores under getCacheKey. It is
        // parsed as getEntityClass items.
        if (isCacheEnabled()) {
            String json = DataCache.getInstance().get(false, getCacheKey(), null);
            if (json != null) {
                dataList.addAll(JSON.parseArray(json, getEntityClass()));
                adapter.notifyDataSetChanged();
            }
        }

        // Both branches refresh. The loading view appears only when there is no cache, so cached
        // rows stay visible while page 0 reloads.
        if (dataList.isEmpty()) {
            // 0: loading
            showStatus(0);
            refresh();
        } else {
            refresh();
        }

        View bannerBar = findViewById(R.id.banner_bar);
        if (bannerBar != null)
            bannerBar.setOnClickListener(new ScrollToTopListener(this));


    }

    protected void onAdapterReady() {
        //do nothing
    }

    public boolean isCacheEnabled() {
        return false;
    }

    public String getCacheKey() {
        return "";
    }

    protected void loadData() {
        HashMap<String, Object> optionsMap = new HashMap<String, Object>();
        final String requestUrl = getRequestUrl();
        final Class clazz = getEntityClass();
        optionsMap.put("pageNo", pageNo);
        optionsMap.put("pageSize", pageSize);

        addRequestParams(optionsMap);

        // Page 0 disables load-more, and later pages disable pull-refresh, so only one kind of
        // request runs at a time. ListRequestCallback turns refresh back on and sets load-more
        // from the total count.
        if (pageNo == 0) {
            listView.setPullLoadEnable(false);
            listView.setPullRefreshEnable(true);
        } else {
            listView.setPullLoadEnable(true);
            listView.setPullRefreshEnable(false);
        }
        // Requests are tagged with currentActivity, so onDestroy or cancelling the dialog cancels
        // them.
        ApiClient.request(currentActivity, requestUrl, optionsMap, new GroupParser(this, clazz), new ListRequestCallback(this, requestUrl));
    }

    @Override
    public void refresh() {
        previousPageNo = pageNo;
        pageNo = 0;
        loadData();
    }

    @Override
    public void loadMore() {
        previousPageNo = pageNo;
        pageNo++;
        loadData();
    }

    public abstract String getRequestUrl();

    public abstract BaseAdapter createAdapter();

    public abstract Class getEntityClass();

    public abstract void addRequestParams(HashMap optionsMap);

    public void onDataLoaded() {
    }

    public void onListItemClick(AdapterView parent, View view, int position) {
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position counts header views, including the status container while it is shown.
        // Header and footer rows fall outside 0..size-1 and are ignored.
        position = position - listView.getHeaderViewsCount();
        if (position >= 0 && position < dataList.size()) {
            onListItemClick(parent, view, position);
        }
    }

    /**
     * The order of the children sets showStatus's indices: 0 loading, 1 error, 2 empty and 3 an
     * empty view for loaded.
     */
    private void addStatusViews() {
        LayoutInflater inflater = getLayoutInflater();
        //loading
        View loadingView = getLoadingView();
        if (loadingView != null)
            statusContainer.addView(loadingView);
        else
            statusContainer.addView(inflater.inflate(R.layout.global_loading, null));
        //error
        View errorView = getErrorView();
        if (errorView != null)
            statusContainer.addView(errorView);
        else
            statusContainer.addView(inflater.inflate(R.layout.global_error, null));
        //empty
        View emptyView = getEmptyView();
        if (emptyView != null)
            statusContainer.addView(emptyView);
        else
            statusContainer.addView(inflater.inflate(R.layout.global_empty, null));
        //loaded
        statusContainer.addView(new View(this));
    }

    /**
     * 0: loading, 1: error, 2: empty, 3: loaded
     */
    protected void showStatus(int status) {
        // Status 3 removes the header. Other statuses remove it and re-add it, so it is attached
        // exactly once, then switch the child if the index exists.
        if (status == 3) {
            listView.removeHeaderView(statusContainer);
        } else {
            listView.removeHeaderView(statusContainer);
            listView.addHeaderView(statusContainer);
            if (status < statusContainer.getChildCount()) {
                statusContainer.setDisplayedChild(status);
            }
        }
    }

    protected View getErrorView() {
        return null;
    }

    protected View getEmptyView() {
        return null;
    }

    protected View getLoadingView() {
        return null;
    }

}

/*
 * Extends ListView with a pull-down header and a load-more footer, both tracked by the refreshing
 * and loading flags and reported to one OnLoadListener. A pull at the top grows the header through
 * onTouchEvent, and a release past headerHeight runs startRefresh, which the caller ends with
 * stopRefresh. A footer tap, or a scroll that stops on the last position, runs startLoadMore,
 * which the caller ends with stopLoadMore. Pull-load starts disabled until
 * setPullLoadEnable(true).
 */
package com.miratro.haoche.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miratro.haoche.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉加载的列表。头部拉过 60dp 松手刷新；点底部或滑到底部加载更多。
 */
public class XListView extends ListView {
    /**
     * READY rotates the arrow 180°, and REFRESHING swaps the arrow for the progress bar; each
     * state has its own hint string.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;

    private OnLoadListener listener;
    private View header, headerContent, headerArrow, headerProgress;
    private TextView headerHint, headerTime;
    private View footer, footerContent, footerProgress;
    private TextView footerHint;
    /**
     * 60dp in pixels: both the pull distance that arms a refresh and the height the header keeps
     * while refreshing.
     */
    private int headerHeight;
    /**
     * -1 marks that no touch is being tracked; it is set back to -1 when each gesture ends.
     */
    private float lastY = -1;
    private boolean enablePullRefresh = true, enablePullLoad;
    private boolean refreshing, loading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);

        // ListView 不按 0 高度测量列表项，所以把头部放进一层外壳里，改的是里层的高度
        header = inflater.inflate(R.layout.xlistview_header, null);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerArrow = header.findViewById(R.id.xlistview_header_arrow);
        headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        LinearLayout headerWrap = new LinearLayout(context);
        // 头部高度从 0 开始，随手指拉出
        headerWrap.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The wrapper is a non-selectable header, so it is list position 0 and counts in
        // getCount().
        addHeaderView(headerWrap, null, false);

        footer = inflater.inflate(R.layout.xlistview_footer, null);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
        footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        footer.setOnClickListener(new FooterClickListener());
        addFooterView(footer, null, false);
        // The content starts GONE, so the footer takes no space until pull-load is enabled.
        setPullLoadEnable(false);

        setOnScrollListener(new BottomScrollListener());
    }

    public interface OnLoadListener {
        void refresh();

        void loadMore();
    }

    public void setXListViewListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // INVISIBLE keeps the content's layout space; the pull itself is blocked by the
        // enablePullRefresh check in onTouchEvent.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** 代码触发刷新：显示头部加载状态并回调 refresh() */
    public void startRefresh() {
        // refreshing is set before the listener call, so a stopRefresh made inside refresh() still
        // takes effect.
        refreshing = true;
        setHeaderState(STATE_REFRESHING);
        setHeaderHeight(headerHeight);
        if (listener != null) {
            listener.refresh();
        }
    }

    public void refresh() {
        startRefresh();
    }

    public void stopRefresh() {
        // Acts only while refreshing, so extra calls leave the time label and the header alone.
        // The label records when the last refresh ended.
        if (refreshing) {
            refreshing = false;
            headerTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
            setHeaderState(STATE_NORMAL);
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        loading = false;
        footerProgress.setVisibility(View.GONE);
        footerHint.setVisibility(View.VISIBLE);
    }

    void startLoadMore() {
        // Drops calls while disabled or already loading, so a footer tap and a scroll to the
        // bottom cannot start two loads at once.
        if (!enablePullLoad || loading) {
            return;
        }
        loading = true;
        footerProgress.setVisibility(View.VISIBLE);
        footerHint.setVisibility(View.GONE);
        if (listener != null) {
            listener.loadMore();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // Negative heights from an upward drag clamp to 0.
        lp.height = Math.max(height, 0);
        header.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        headerArrow.setVisibility(state == STATE_REFRESHING ? View.GONE : View.VISIBLE);
        headerProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        headerArrow.setRotation(state == STATE_READY ? 180 : 0);
        if (state == STATE_READY) {
            headerHint.setText(R.string.xlistview_header_hint_ready);
        } else if (state == STATE_REFRESHING) {
            headerHint.setText(R.string.xlistview_header_hint_loading);
        } else {
            headerHint.setText(R.string.xlistview_header_hint_normal);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        // This is the height at the start of the event, and the MOVE and release branches both
        // decide on it rather than on any height just set.
        int visibleHeight = header.getLayoutParams().height;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // 在顶部下拉时拉出头部，阻尼 1.8
                if (enablePullRefresh && getFirstVisiblePosition() == 0 && (visibleHeight > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (visibleHeight + deltaY / 1.8f));
                    if (!refreshing) {
                        // During a refresh the hint stays on the loading state, however far the
                        // header is dragged.
                        setHeaderState(header.getLayoutParams().height > headerHeight ? STATE_READY : STATE_NORMAL);
                    }
                    setSelection(0);
                }
                break;
            // Every action other than DOWN and MOVE, including UP and CANCEL, ends the pull.
            default:
                lastY = -1;
                if (visibleHeight > 0) {
                    // A release past headerHeight starts a new refresh. Otherwise the header snaps
                    // to headerHeight while a refresh runs, or closes.
                    if (!refreshing && enablePullRefresh && visibleHeight > headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(refreshing ? headerHeight : 0);
                    }
                }
                break;
        }
        // The event still goes to ListView, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    private class FooterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startLoadMore();
        }
    }

    /** 滑动停在最后一项时加载更多 */
    private class BottomScrollListener implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // getCount() includes the header and the footer, so the last position is the footer:
            // 10 rows give a count of 12 and need getLastVisiblePosition() == 11.
            if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
                startLoadMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }
}

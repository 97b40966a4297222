// A stand-in for StickyListHeaders' list view: a plain ListView that shows each section's header
// above the first row of the section (the header scrolls with the list instead of sticking).
// Positions, setSelection and item clicks stay those of the app's adapter.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof StickyListHeadersAdapter) {
            adapter = new HeaderAdapter((StickyListHeadersAdapter) adapter);
        }
        super.setAdapter(adapter);
    }

    /** 每一项: 竖排的 LinearLayout, 分组首行上面加上头部 view; 头部 view 存在 tag 里复用 */
    private class HeaderAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter adapter;

        HeaderAdapter(StickyListHeadersAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout item = (LinearLayout) convertView;
            View row = null;
            if (item == null) {
                item = new LinearLayout(getContext());
                item.setOrientation(LinearLayout.VERTICAL);
            } else {
                row = item.getChildAt(item.getChildCount() - 1);
                item.removeAllViews();
            }
            if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
                View header = adapter.getHeaderView(position, (View) item.getTag(), item);
                item.setTag(header);
                item.addView(header);
            }
            item.addView(adapter.getView(position, row, item));
            return item;
        }
    }
}

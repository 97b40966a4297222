/*
 * Tapping the banner bar, wired in initList, scrolls the list smoothly back to its first row.
 */
package com.miratro.haoche.ui;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener {
    final BaseXListViewActivity activity;

    ScrollToTopListener(BaseXListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.smoothScrollToPosition(0);
    }
}

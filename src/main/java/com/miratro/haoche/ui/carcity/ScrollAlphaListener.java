/*
 * Fades the detail page's top bar in as the list scrolls. While the first row is at the top, alpha
 * is the scrolled distance divided by threshold. Once a later row is first, the bar is fully
 * opaque.
 */
package com.miratro.haoche.ui.carcity;

import android.view.View;
import android.widget.AbsListView;

/**
 * 用来实现顶部透明背景的观察者
 * 
 */
class ScrollAlphaListener implements AbsListView.OnScrollListener {
	final CarDetailActivity activity;
	final int threshold;

	ScrollAlphaListener(CarDetailActivity activity, int threshold) {
		this.activity = activity;
		this.threshold = threshold;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			View firstVisibleChild = view.getChildAt(0);
			if (firstVisibleChild != null) {
				int scrolledY = -firstVisibleChild.getTop();
				if (scrolledY <= threshold && scrolledY >= 0) {
					// For example, with threshold 200 and the first row's top at -50, scrolledY is
					// 50 and alpha is 0.25.
					float alpha = ((float) scrolledY) / threshold;
					activity.topLayout.setAlpha(alpha);
					activity.topLayout.invalidate();
				}
			}
		} else if (firstVisibleItem > 0) {
			activity.topLayout.setAlpha(1);
		} else {
			activity.topLayout.setAlpha(0);
		}
	}
}

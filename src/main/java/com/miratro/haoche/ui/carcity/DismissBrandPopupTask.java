/*
 * Closes the brand popup without a new selection. It hides the popup, marks it closed, resets the
 * brand label's arrow and reloads the list from the top with the current filters.
 */
package com.miratro.haoche.ui.carcity;

import android.view.View;

class DismissBrandPopupTask
    implements Runnable
{

    final CarListActivity activity;

    DismissBrandPopupTask(CarListActivity carlistactivity)
    {
        activity = carlistactivity;
    }

    @Override
    public void run()
    {
        activity.brandsLayout.setVisibility(View.GONE);
        activity.brandsOpen = false;
        activity.brandsText.setCompoundDrawables(null, null, activity.arrowHighlight, null);
        activity.listView.setSelection(0);
        activity.listView.refresh();
    }
}

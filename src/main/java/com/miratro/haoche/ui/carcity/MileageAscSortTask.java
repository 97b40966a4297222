/*
 * Applies the mileage choice from the order popup. It hides and closes the popup, sets the order
 * label and an ascending direction, and reloads the list from the first row.
 */
package com.miratro.haoche.ui.carcity;

import android.view.View;

class MileageAscSortTask
    implements Runnable
{

    final CarListActivity activity;

    MileageAscSortTask(CarListActivity carlistactivity)
    {
        activity = carlistactivity;
    }

    @Override
    public void run()
    {
        activity.orderLayout.setVisibility(View.GONE);
        activity.orderOpen = false;
        activity.orderText.setText("\u91CC\u7A0B\u6700\u5C11");
        // Only the direction is stored here; this task records no separate sort field.
        activity.direction = "asc";
        activity.orderText.setCompoundDrawables(null, null, activity.arrowHighlight, null);
        activity.listView.setSelection(0);
        activity.listView.refresh();
    }
}

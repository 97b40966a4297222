/*
 * Restores the default choice in the order popup. It hides and closes the popup, sets the order
 * label and an ascending direction, and reloads from the first row.
 */
package com.miratro.haoche.ui.carcity;

import android.view.View;

class ResetDefaultSortTask
    implements Runnable
{

    final CarListActivity activity;

    ResetDefaultSortTask(CarListActivity carlistactivity)
    {
        activity = carlistactivity;
    }

    @Override
    public void run()
    {
        activity.orderLayout.setVisibility(View.GONE);
        activity.orderOpen = false;
        activity.orderText.setText("\u9ED8\u8BA4\u6392\u5E8F");
        // The default order also uses "asc", like the price and mileage tasks.
        activity.direction = "asc";
        activity.orderText.setCompoundDrawables(null, null, activity.arrowHighlight, null);
        activity.listView.setSelection(0);
        activity.listView.refresh();
    }
}

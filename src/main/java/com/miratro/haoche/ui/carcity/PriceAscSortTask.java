/*
 * Applies the price choice from the order popup. It hides and closes the popup, sets the order
 * label and an ascending direction, and reloads from the first row.
 */
package com.miratro.haoche.ui.carcity;

import android.view.View;

class PriceAscSortTask
    implements Runnable
{

    final CarListActivity activity;

    PriceAscSortTask(CarListActivity carlistactivity)
    {
        activity = carlistactivity;
    }

    @Override
    public void run()
    {
        activity.orderLayout.setVisibility(View.GONE);
        activity.orderOpen = false;
        activity.orderText.setText("\u4EF7\u683C\u6700\u4F4E");
        // This is the same direction the mileage and default tasks set; only the label differs
        // between them.
        activity.direction = "asc";
        activity.orderText.setCompoundDrawables(null, null, activity.arrowHighlight, null);
        activity.listView.setSelection(0);
        activity.listView.refresh();
    }
}

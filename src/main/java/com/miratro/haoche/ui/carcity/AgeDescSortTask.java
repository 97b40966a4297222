/*
 * Applies one sort choice from the car list's order popup. It hides the popup, marks it closed,
 * sets the order label and a descending direction, then reloads the list.
 */
package com.miratro.haoche.ui.carcity;

import android.view.View;

class AgeDescSortTask
    implements Runnable
{

    final CarListActivity activity;

    AgeDescSortTask(CarListActivity carlistactivity)
    {
        activity = carlistactivity;
    }

    @Override
    public void run()
    {
        activity.orderLayout.setVisibility(View.GONE);
        activity.orderOpen = false;
        activity.orderText.setText("\u8F66\u9F84\u6700\u77ED");
        activity.direction = "desc";
        activity.orderText.setCompoundDrawables(null, null, activity.arrowHighlight, null);
        // Jumping back to row 0 before the refresh makes the re-sorted results show from their
        // first entry.
        activity.listView.setSelection(0);
        activity.listView.refresh();
    }
}

package com.miratro.haoche.ui.carcity;

/**
 * Closes the brand popup without changing lineId, then reloads the list from the top.
 */
class DismissBrandPopupAltTask
    implements Runnable
{

    final CarListActivity activity;

    DismissBrandPopupAltTask(CarListActivity carlistactivity)
    {
        activity = carlistactivity;
    }

    @Override
    public void run()
    {
        activity.brandsLayout.setVisibility(8);
        activity.brandsOpen = false;
        activity.brandsText.setCompoundDrawables(null, null, activity.arrowHighlight, null);
        activity.listView.setSelection(0);
        activity.listView.refresh();
    }
}

/*
 * Handles a tap in the car list's brand popup. It stores the chosen car line's id in the activity,
 * closes and hides the popup, updates the brand label and reloads the list from the top.
 */
package com.miratro.haoche.ui.carcity;

import android.view.View;
import android.widget.AdapterView;

import com.miratro.haoche.entity.CarBrands;

class BrandItemClickListener
    implements AdapterView.OnItemClickListener
{

    final CarListActivity activity;

    BrandItemClickListener(CarListActivity carlistactivity)
    {
        activity = carlistactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The position indexes brandCars directly, so the popup adapter must list brandCars in the
        // same order.
        activity.lineId = ((CarBrands)activity.brandCars.get(position)).getLineId();
        activity.brandsOpen = false;
        activity.brandsText.setCompoundDrawables(null, null, activity.arrowHighlight, null);
        activity.brandsLayout.setVisibility(View.GONE);
        // The label comes from activity.brandName, not from the tapped entry, so it shows whatever
        // name the activity holds at this moment.
        activity.brandsText.setText(activity.brandName);
        activity.listView.setSelection(0);
        activity.listView.refresh();
    }
}

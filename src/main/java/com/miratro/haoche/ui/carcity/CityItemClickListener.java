/*
 * Handles a tap in the car list's city popup. It sets the city filter and its label, hides the
 * no-car notice and the popup, and reloads the list from the top.
 */
package com.miratro.haoche.ui.carcity;

import android.view.View;
import android.widget.AdapterView;

import com.miratro.haoche.AppConfig;

class CityItemClickListener
    implements AdapterView.OnItemClickListener
{

    final CarListActivity activity;

    CityItemClickListener(CarListActivity carlistactivity)
    {
        activity = carlistactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // position 0 is the "all cities" entry
        if (position == 0)
        {
            activity.cityId = "";
            activity.areaText.setText("\u5168\u56FD");
        } else
        {
            // The popup has one extra row ahead of saleCities, so list position n maps to
            // saleCities index n - 1; tapping position 3 reads the city at index 2.
            activity.cityId = AppConfig.saleCities.get(position - 1).getId();
            activity.areaText.setText(AppConfig.saleCities.get(position - 1).getCityName());
        }
        // The no-car notice left over from the previous filter is hidden before reloading.
        activity.noCarInfo.setVisibility(View.GONE);
        activity.areaOpen = false;
        activity.areaText.setCompoundDrawables(null, null, activity.arrowHighlight, null);
        activity.areaLayout.setVisibility(View.GONE);
        activity.listView.setSelection(0);
        activity.listView.refresh();
    }
}

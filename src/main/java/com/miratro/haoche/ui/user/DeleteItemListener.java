/*
 * Handles the long-press menu for one row of CollectActivity's list, turning item 0 into a
 * cancelCollect call for that row's car.
 */
package com.miratro.haoche.ui.user;

import android.content.DialogInterface;

import com.miratro.haoche.entity.CollectCar;

/** The long-press menu has one item, 0 = 删除. */
class DeleteItemListener implements DialogInterface.OnClickListener {
    final CollectActivity activity;
    final int position;

    DeleteItemListener(CollectActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // The position was fixed when the menu opened, but the car is looked up only now, so
            // dataList must still hold that index.
            activity.cancelCollect((CollectCar) activity.dataList.get(position));
        }
    }
}

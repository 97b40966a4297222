/*
 * Puts the time slot picked in the dialog into the activity's time field and closes the dialog.
 */
package com.miratro.haoche.ui.pay;

import android.app.Dialog;

import com.miratro.haoche.widget.OptionPickerDialog;

class TimeSlotSelectListener implements OptionPickerDialog.OnOptionSelectedListener {
    final SubmitOrderActivity activity;

    TimeSlotSelectListener(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Dialog dialog, int position, String value) {
        dialog.dismiss();
        // The position indexes timeSlots, the same array the dialog was built from.
        activity.timeText.setText(activity.timeSlots[position]);
    }
}

/*
 * A long press clears text focus and starts value changes with no delay, up for the increment
 * button and down otherwise; returning true consumes the press.
 */
package com.miratro.haoche.widget.picker;

import android.view.View;

import com.miratro.haoche.R;

class StepLongClickListener implements View.OnLongClickListener {
     final NumberPicker picker;

     StepLongClickListener(NumberPicker picker) {
          this.picker = picker;
     }

     @Override
     public boolean onLongClick(View view) {
          this.picker.editText.clearFocus();
          if (view.getId() == R.id.increment) {
               NumberPicker.changeValueAfterDelay(this.picker, true, 0L);
          } else {
               NumberPicker.changeValueAfterDelay(this.picker, false, 0L);
          }

          return true;
     }
}

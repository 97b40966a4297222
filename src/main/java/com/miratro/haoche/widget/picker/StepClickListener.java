/*
 * Clears focus from the picker's text field, then steps the value by one: up for the increment
 * button, down for any other view.
 */
package com.miratro.haoche.widget.picker;

import android.view.View;

import com.miratro.haoche.R;

class StepClickListener implements View.OnClickListener {
     final NumberPicker picker;

     StepClickListener(NumberPicker picker) {
          this.picker = picker;
     }

     @Override
     public void onClick(View view) {
          this.picker.editText.clearFocus();
          if (view.getId() == R.id.increment) {
               NumberPicker.changeValueByOne(this.picker, true);
          } else {
               NumberPicker.changeValueByOne(this.picker, false);
          }
     }
}

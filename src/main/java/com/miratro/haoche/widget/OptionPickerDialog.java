/*
 * Shows options as a plain one-line list in a full-width dialog pinned to the window bottom.
 * Touching outside cancels it.
 */
package com.miratro.haoche.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.miratro.haoche.R;

/**
 * 底部弹出的单选列表。选中后回调，由回调关闭对话框。
 */
public class OptionPickerDialog extends Dialog {
    final String[] options;
    final OnOptionSelectedListener listener;

    public OptionPickerDialog(Context context, String[] options, OnOptionSelectedListener listener) {
        super(context, R.style.MyDialogStyleBottom);
        this.options = options;
        this.listener = listener;
        setContentView(R.layout.single_select_activity);
        getWindow().setGravity(Gravity.BOTTOM);
        // Applied after setContentView, so the window spans the screen width and wraps the list's
        // height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, options));
        listView.setOnItemClickListener(new OptionClickListener());
        setCanceledOnTouchOutside(true);
    }

    public interface OnOptionSelectedListener {
        void onItemSelected(Dialog dialog, int position, String value);
    }

    private class OptionClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes options directly, because the ArrayAdapter shows the array in order
            // and the list has no header rows. The dialog itself is passed so the listener can
            // dismiss it.
            listener.onItemSelected(OptionPickerDialog.this, position, options[position]);
        }
    }
}

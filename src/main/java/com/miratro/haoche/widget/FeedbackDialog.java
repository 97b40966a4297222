/*
 * Collects free-text feedback and posts it to the "user/feedback/" endpoint through ApiClient.
 * Each edit refreshes a character counter. The right button submits non-empty text with a
 * FeedbackCallback, which closes the dialog on success, and the left button closes it at once.
 * onCreate disables both the back key and outside touches.
 */
package com.miratro.haoche.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miratro.haoche.R;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.ui.BaseActivity;

import java.util.HashMap;

public class FeedbackDialog extends Dialog implements TextWatcher, View.OnClickListener {
    private EditText input;
    private TextView counter;
    /**
     * Package-visible so FeedbackCallback can show loading and toasts through it.
     */
    BaseActivity activity;

    public FeedbackDialog(BaseActivity activity) {
        super(activity, R.style.Theme_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_feed_layout, null);

        input = (EditText) view.findViewById(R.id.edit);
        counter = (TextView) view.findViewById(R.id.notice);

        input.addTextChangedListener(this);

        View left = view.findViewById(R.id.left);
        View right = view.findViewById(R.id.right);

        left.setOnClickListener(this);
        right.setOnClickListener(this);

        // set properties
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's current length, so 12 characters shows "12/300"; the text itself is
        // not limited here.
        counter.setText(input.getText().length() + "/300");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Ignores taps that ScreenUtils.isFastClick flags, so a quick second tap is not handled.
        if (ScreenUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {

            case R.id.left:
                dismiss();
                break;
            case R.id.right:
                String content = input.getText().toString();
                // Only zero-length input is rejected; a toast appears and the dialog stays open.
                if (content.length() == 0) {
                    activity.showToast("请输入反馈意见");
                    break;
                }

                submitFeedback(content);

                break;
        }
    }

    private void submitFeedback(String content) {
        // The request carries only the "content" field.
        HashMap params = new HashMap();
        params.put("content", content);

        ApiClient.request(activity, "user/feedback/", params, null, new FeedbackCallback(this));
    }
}

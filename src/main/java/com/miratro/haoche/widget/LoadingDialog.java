/*
 * Builds the dialog from the loadDialog style and the loading_dialog layout, putting msg into
 * tips_msg. Touches outside do not cancel it, and setMessage can change the text later, even while
 * it is showing.
 */
package com.miratro.haoche.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.miratro.haoche.R;

/**
 * 加载中对话框：转圈加一行提示，可按返回键取消。
 */
public class LoadingDialog extends Dialog {
    private TextView tipsView;

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.loading_dialog);
        tipsView = (TextView) findViewById(R.id.tips_msg);
        tipsView.setText(msg);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String msg) {
        tipsView.setText(msg);
    }
}

/*
 * Builds a title, a message and up to two buttons from the constructor arguments, inflated in
 * onCreate. A button is shown only when its text is non-empty. A click goes through
 * ConfirmLeftClickListener or ConfirmRightClickListener to ButtonListener.onButtonClick, with 0
 * for left and 1 for right. The clicks do not close the dialog here, so the listener is handed the
 * dialog to dismiss it.
 */
package com.miratro.haoche.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miratro.haoche.R;

public class ConfirmDialog extends Dialog {
    private String content;

    private String leftText;

    private String rightText;

    private boolean cancelable;

    private String title;

    private TextView contentView;
    /**
     * Package-visible so the click listener classes can read it; when it is null, button taps do
     * nothing.
     */
    ButtonListener listener;

    private LinearLayout contentWrap;
    /**
     * Used in onCreate to get the LayoutInflater.
     */
    private Context context;

    /**
     * custom alert dialog
     *
     * @param context
     * @param content
     * @param listener
     */
    public ConfirmDialog(Context context, String title, String content,
            String leftText, String rightText, ButtonListener listener,
            boolean cancelable) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.content = content;
        this.leftText = leftText;
        this.listener = listener;
        this.rightText = rightText;
        this.cancelable = cancelable;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater
                .inflate(R.layout.dialog_alert_layout, null);
        contentView = (TextView) view.findViewById(R.id.content);
        TextView titleView = (TextView)view.findViewById(R.id.title);
        contentWrap = (LinearLayout) view.findViewById(R.id.contentWrap);

        titleView.setText(title);

        Button left =(Button) view.findViewById(R.id.left);
        Button right =(Button) view.findViewById(R.id.right);

        // set content text
        contentView.setText(content);
        // set left button if text is not null
        if (!TextUtils.isEmpty(leftText)) {
            // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides
            // the button.
            left.setVisibility(View.VISIBLE);
            left.setText(leftText);
            left.setOnClickListener(new ConfirmLeftClickListener(this));
        } else {
            left.setVisibility(View.GONE);
        }

        // set right button if text is not null
        if (!TextUtils.isEmpty(rightText)) {
            right.setVisibility(View.VISIBLE);
            right.setText(rightText);
            right.setOnClickListener(new ConfirmRightClickListener(this));
        } else {
            right.setVisibility(View.GONE);
        }

        // set properties
        setCancelable(cancelable);
        // The back key follows the cancelable argument, but touching outside is always turned off
        // here.
        setCanceledOnTouchOutside(false);
        // Content is set only after every view is configured, using the view inflated without a
        // parent.
        setContentView(view);
    }

    public interface ButtonListener {

        /**
         * @param which dialog 0:left, 1 right
         */
        void onButtonClick(Dialog dialog, int which);

    }
}

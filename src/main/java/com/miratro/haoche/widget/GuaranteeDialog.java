/*
 * Shows one of two fixed guarantee descriptions, chosen by the type passed in: a title, a summary
 * line and four detail lines. The constructor only picks the strings. onCreate sets the layout,
 * then bindViews copies the strings into the text views and wires the cancel icon, the one click
 * handled here.
 */
package com.miratro.haoche.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratro.haoche.R;
import com.miratro.haoche.e.ScreenUtils;

public class GuaranteeDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String description;
    private String detailOne;
    private String detailTwo;
    private String detailThree;
    private String detailFour;

    public GuaranteeDialog(Context context, int type) {
        super(context, R.style.share_dialog);

        // The context must be an Activity, or this cast throws.
        this.setOwnerActivity((Activity) context);

        // Type 1 selects the vehicle quality texts and type 2 the after-sales service texts; any
        // other value leaves every field null.
        switch (type) {
            case 1:
                title = "品质保障";
                description = "蓝途车行高品质车辆筛选标准";
                detailOne = "筛选3年6万公里内的车辆";
                detailTwo = "专注15万元以上的BBA品牌";
                detailThree = "承诺所有车辆无泡水、无火烧、无重大事故";
                detailFour = "资深行业权威专家鉴定，精选放心好车";
                break;
            case 2:
                title = "售后服务";
                description = "蓝途车行所有车辆售后维修保障";
                detailOne = "14天包退";
                detailTwo = "2年或6万公里质保";
                detailThree = "终身免费保养";
                detailFour = "专业客服团队提供服务";
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_character);

        // bindViews needs the layout just set, since it looks up views by id.
        this.bindViews();
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that ScreenUtils.isFastClick flags.
        if (ScreenUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
        }
    }

    public void bindViews() {
        ((TextView) this.findViewById(R.id.car_title)).setText(title);
        ((TextView) this.findViewById(R.id.txt1)).setText(description);
        ((TextView) this.findViewById(R.id.txt2)).setText(detailOne);
        ((TextView) this.findViewById(R.id.txt3)).setText(detailTwo);
        ((TextView) this.findViewById(R.id.txt4)).setText(detailThree);
        ((TextView) this.findViewById(R.id.txt5)).setText(detailFour);

        ImageView cancelIcon = (ImageView) this.findViewById(R.id.cancel);
        cancelIcon.setOnClickListener(this);
    }

}

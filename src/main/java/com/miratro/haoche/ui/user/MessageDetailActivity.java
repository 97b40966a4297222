/*
 * Shows one announcement passed in the starting Intent under "data" as a Serializable Message: its
 * title, its content, and its creation time formatted as yyyy-MM-dd HH:mm. The banner's back
 * button closes the screen.
 */
package com.miratro.haoche.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miratro.haoche.R;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.DateFormatter;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.Message;
import com.miratro.haoche.ui.BaseActivity;

import java.util.Date;

/** 公告详情: shows the Message passed as "data". */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        setBannerWithText("公告详情", null, this);

        // The extra is required: the cast and the calls below assume a non-null Message, and
        // getCreatedAt() is taken as epoch milliseconds for new Date(long).
        Message message = (Message) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.time)).setText(DateFormatter.format(new Date(message.getCreatedAt()), "yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(R.id.content)).setText(message.getContent());
    }

    @Override
    public void onClick(View v) {
        // Clicks that ScreenUtils.isFastClick() flags are ignored before any id is checked.
        if (ScreenUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.banner_back:
                ActivityNavigator.finish(this);
                break;
        }
    }
}

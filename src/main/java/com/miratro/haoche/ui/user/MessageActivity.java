/*
 * Announcement list built on BaseXListViewActivity: it supplies the "home/announcement/" URL, the
 * Message entity type, a MessageAdapter and an empty view with a message icon and text. Tapping a
 * row passes that element to MessageDetailActivity under "data". The banner back button finishes
 * the screen.
 */
package com.miratro.haoche.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratro.haoche.R;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.Message;
import com.miratro.haoche.ui.BaseXListViewActivity;
import com.miratro.haoche.ui.adapter.MessageAdapter;

import java.io.Serializable;
import java.util.HashMap;

public class MessageActivity extends BaseXListViewActivity implements View.OnClickListener{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_xlist);
        setBannerWithText("好车公告", null, this);
        initList();
        // A divider height of 0 hides the list's own divider lines between rows.
        listView.setDividerHeight(0);
    }

    @Override
    public BaseAdapter createAdapter() {
        return new MessageAdapter(currentActivity, dataList);
    }

    @Override
    public void addRequestParams(HashMap params) {
    }

    @Override
    protected View getEmptyView() {
        // The shared global_empty layout is given this list's message icon and text below.
        View v = getLayoutInflater().inflate(R.layout.global_empty, null);
        ((ImageView) v.findViewById(R.id.emptyIcon)).setImageResource(R.drawable.message_empty);
        ((TextView) v.findViewById(R.id.emptyText)).setText("暂无消息");
        return v;
    }

    @Override
    public String getRequestUrl() {
        return "home/announcement/";
    }

    @Override
    public Class<?> getEntityClass() {
        return Message.class;
    }

    @Override
    public void onListItemClick(AdapterView parent, View view, int position) {
        Bundle bundle = new Bundle();
        // Each dataList element is cast to Serializable for the bundle, so the entity type must
        // implement it or this tap throws ClassCastException.
        bundle.putSerializable("data", (Serializable) dataList.get(position));
        // -1 is the platform's request code for not expecting a result, and this class does not
        // override onActivityResult.
        ActivityNavigator.startForResult(this, MessageDetailActivity.class, bundle, -1);
    }

    @Override
    public void onClick(View v) {
        if(ScreenUtils.isFastClick()){
            return ;
        }

        switch (v.getId()) {
            case R.id.banner_back:
                ActivityNavigator.finish(this);
                break;
        }
    }
}

/*
 * Lists the user's orders by overriding BaseXListViewActivity's hooks to supply the adapter, the
 * url "order/orders/" with no extra parameters, and Book as the item type. A row tap opens
 * BookDetailActivity with the order id, and the pay button opens PayActivity with the whole Book.
 * Either screen returning RESULT_OK makes the list refresh.
 */
package com.miratro.haoche.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.miratro.haoche.R;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.Book;
import com.miratro.haoche.ui.BaseXListViewActivity;
import com.miratro.haoche.ui.adapter.BookListAdapter;
import com.miratro.haoche.ui.pay.PayActivity;

import java.util.HashMap;

/** 我的预约 */
public class MyBookActivity extends BaseXListViewActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_xlist);
        setBannerWithText("我的预约", null, this);
        initList();
    }

    @Override
    public BaseAdapter createAdapter() {
        // The adapter sends pay taps here, with the Book as the view's tag.
        return new BookListAdapter(currentActivity, dataList, this);
    }

    @Override
    public void addRequestParams(HashMap params) {
    }

    @Override
    public String getRequestUrl() {
        return "order/orders/";
    }

    @Override
    public Class<?> getEntityClass() {
        return Book.class;
    }

    @Override
    public void onListItemClick(AdapterView parent, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", ((Book) dataList.get(position)).getId());
        // Only the id is passed. requestCode is never checked in onActivityResult, so -1 here and
        // 98 for payment are handled alike.
        ActivityNavigator.startForResult(this, BookDetailActivity.class, bundle, -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from either the detail screen or PayActivity reloads the list; any other
        // result code leaves it as it is.
        if (resultCode == RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (ScreenUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.pay: {
                Bundle bundle = new Bundle();
                // The Book itself travels in the Bundle, which is why it has to be Serializable
                // for putSerializable; the tag comes from BookListAdapter.
                bundle.putSerializable("data", (Book) v.getTag());
                ActivityNavigator.startForResult(currentActivity, PayActivity.class, bundle, 98);
            }
            break;
            case R.id.banner_back:
                ActivityNavigator.finish(this);
                break;
        }
    }
}

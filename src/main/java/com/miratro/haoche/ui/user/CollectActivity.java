/*
 * Lists the user's saved cars by giving BaseXListViewActivity the "user/collection/" URL, the
 * CollectCar type, a CollectCarAdapter and no extra parameters. Tapping an item opens its car
 * details, and a long press offers to delete that one entry through cancelCollect. The banner's
 * right image asks for confirmation before clearing all entries through clearCollection. The empty
 * view links to the car list, and coming back from there, or with RESULT_OK from details, calls
 * refresh.
 */
package com.miratro.haoche.ui.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.miratro.haoche.R;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.CollectCar;
import com.miratro.haoche.ui.BaseXListViewActivity;
import com.miratro.haoche.ui.adapter.CollectCarAdapter;
import com.miratro.haoche.ui.carcity.CarDetailActivity;
import com.miratro.haoche.ui.carcity.CarListActivity;
import com.miratro.haoche.widget.ConfirmDialog;

import java.util.HashMap;

/** 收藏的车 */
public class CollectActivity extends BaseXListViewActivity implements View.OnClickListener,
														AdapterView.OnItemLongClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_global_xlist);
		setBannerWithImage("收藏的车", R.drawable.collect_delete, this);
        initList();
		listView.setOnItemLongClickListener(this);
	}
	
	@Override
	public BaseAdapter createAdapter() {
		return new CollectCarAdapter(currentActivity, dataList);
	}

	@Override
	public void addRequestParams(HashMap params) {
	}
	
	@Override
    protected View getEmptyView() {
    	View v = getLayoutInflater().inflate(R.layout.collect_empty, null);
		v.findViewById(R.id.emptySkip).setOnClickListener(this);
    	return v;
    }
	
	@Override
	protected void showStatus(int status) {
		super.showStatus(status);
	}
	
	@Override
	public String getRequestUrl() {
		return "user/collection/";
	}
	
	@Override
	public Class<?> getEntityClass() {
		return CollectCar.class;
	}

    @Override
    public void onListItemClick(AdapterView parent, View view, int position) {
        super.onListItemClick(parent, view, position);
        Bundle bundle = new Bundle();
		// Opens the car by its carInfoId; request code 78 is not singled out on return, where only
		// RESULT_OK refreshes.
		bundle.putString("id", ((CollectCar)dataList.get(position)).getCarInfoId());
		ActivityNavigator.startForResult(this, CarDetailActivity.class, bundle, 78);
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the car list (request 99) refreshes whatever the result code; other
		// requests, such as 78 from car details, refresh only on RESULT_OK.
		if(resultCode == RESULT_OK || requestCode==99){
			refresh();
		}
	}
	
	@Override
	public void onClick(View v) {
        if(ScreenUtils.isFastClick()){
            return ;
        }

		switch (v.getId()) {
		case R.id.emptySkip:
			ActivityNavigator.startForResult(currentActivity, CarListActivity.class, null, 99);
			break;
		case R.id.banner_back:
			ActivityNavigator.finish(this);
			break;
		case R.id.banner_right_image:
			// Clearing is offered only when the list has items; with an empty list the tap does
			// nothing.
			if(!dataList.isEmpty()) {
				new ConfirmDialog(this, "清空收藏",
						"是否确定清空收藏的车？", "取消", "确定", new ClearCollectListener(this), true).show();
			}
			break;
		}
	}
	
	final void clearCollection() {
		// Sends an empty parameter map, so the request names no car; ClearCollectCallback receives
		// this activity for the response.
		ApiClient.request(this, "user/cancelCollection/", new HashMap<String, String>(), null, new ClearCollectCallback(this));
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view,
                                   int position, long id) {
		// Converts the list position to a dataList index by removing header rows; e.g. with one
		// header, position 3 is item 2.
		final int thisPos = position - listView.getHeaderViewsCount();
		
		// Positions outside the data, such as header or footer rows, show no menu but still return
		// true, which consumes the long press so no normal click follows.
		if(thisPos<0||thisPos>=dataList.size()){
            return true ;
        }

		AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
		final String[] items = new String[] {  "删除" };
		
		// DeleteItemListener gets the converted index, not the raw list position.
		builder.setItems(items, new DeleteItemListener(this, thisPos));
		builder.create().show();
		
		return true;
	}

    /**
     * Removes one car by its carInfoId; CancelCollectCallback receives the entry as well as the
     * activity.
     */
    void cancelCollect(final CollectCar collect){
        HashMap<String, String> params = new HashMap<>();
        params.put("carInfoId", collect.getCarInfoId());
        ApiClient.request(this, "user/cancelCollect/", params, null, new CancelCollectCallback(this, collect));
    }
}

/*
 * Shows the car list page with three drop-down panels at the top: sort order, brand with its car
 * lines, and sale city. onCreate builds the panels and fills the brand and city lists. It uses the
 * AppConfig caches when they hold data and otherwise requests them with parser and callback
 * objects that receive this activity. Taps on the headers and options change the fields sortKey,
 * direction, cityId, lineId and brand. addRequestParams turns those fields into the list query.
 * currentFilter and the three open flags track which panel is shown, and some choices finish
 * through tasks posted on a Handler after a short delay.
 */
package com.miratro.haoche.ui.carcity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miratro.haoche.AppConfig;
import com.miratro.haoche.R;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.Car;
import com.miratro.haoche.ui.BaseXListViewActivity;
import com.miratro.haoche.ui.adapter.BrandListAdapter;
import com.miratro.haoche.ui.adapter.CarListAdapter;
import com.miratro.haoche.ui.adapter.CityListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 车城列表
 * 
 */
public class CarListActivity extends BaseXListViewActivity implements View.OnClickListener{

	/**
	 * Sent with every request, unlike the other filter fields, which are added only when
	 * non-empty. It starts as "asc".
	 */
	String direction = "asc";
	/**
	 * Package-visible. An empty or null value leaves carCityId or carLineId out of the request.
	 */
	String cityId,lineId;
	/**
	 * Chinese display name of the brand whose car lines fill the brand list. The ll_all_car tap
	 * maps it back to a brand key.
	 */
	String brandName;
	/**
	 * Server sort field set by selectOrder: "" for the default order (then omitted from the
	 * request), "salePrice", "firstLicenseDate" or "runKm".
	 */
	private String sortKey;
	/**
	 * Brand key "benz", "bmw" or "audi", or empty for all brands. It starts from the "Brands"
	 * intent extra.
	 */
	private String brand;
	/**
	 * Selected sort option, 1 to 4 as in selectOrder. It starts at 1, so tapping the default
	 * option first does not redraw the option row.
	 */
	private int orderType=1;
	private CityListAdapter cityAdapter;
	private BrandListAdapter brandAdapter;
	
	RelativeLayout noCarInfo;
	private TextView noCarInfoText;
	private LinearLayout areaInfoLayout;
	
	LinearLayout orderLayout;
	LinearLayout brandsLayout;
	LinearLayout areaLayout;
	TextView orderText;
	TextView brandsText;
	TextView areaText;

	/**
	 * 0 until a header is tapped, then 1 for order, 2 for brands or 3 for area, as set by
	 * selectFilter.
	 */
	private int currentFilter=0;
	boolean orderOpen = false;
	boolean brandsOpen = false;
	boolean areaOpen = false;

	/**
	 * Orange arrow for an open header; arrowInactive is the grey arrow and arrowHighlight marks a
	 * header whose filter is set while its panel is closed.
	 */
	private Drawable arrowActive;
	private Drawable arrowInactive;
	Drawable arrowHighlight;

	private ListView brandsListView;
	private TextView carBrandsText;
	
    /**
     * Backing list of brandAdapter. It is cleared and refilled in place with one brand's car
     * lines, so the adapter sees the change after notifyDataSetChanged.
     */
    ArrayList brandCars = new ArrayList();
    
	private ListView areaListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carlist);
		setBannerWithImage("好车车城", -1, this);

		Intent it = getIntent();
		brand = it.getStringExtra("Brands");
		initViews();
		// The car lines are requested only when all three brand caches are empty. If any of them
		// has entries, setupBrands builds the list from the caches as they are.
		if(AppConfig.audiCarLines.size()==0&&AppConfig.benzCarLines.size()==0&&AppConfig.bmwCarLines.size()==0){
			loadCarLines();
		}else{
			setupBrands();
		}
		// The city list is requested only when saleCities is empty. Otherwise the cached cities are
		// shown directly.
		if(AppConfig.saleCities.size()==0){
			loadCities();
		}else{
			setupCities();
		}
		
		initList();
	}

	@Override
	public BaseAdapter createAdapter() {
		// Each list row is bound from dataList, which holds Car entities as declared by
		// getEntityClass.
		return new CarListAdapter(currentActivity, dataList);
	}

	/**
	 * 添加请求需要的参数
	 */
	@Override
	public void addRequestParams(HashMap data) {
		// For example, with sortKey "", cityId null and brand "bmw", the map receives only
		// direction "asc" and carBrand "bmw".
		if(!TextUtils.isEmpty(sortKey)){
			data.put("sort", sortKey);
		}
		data.put("direction", direction);
		if(!TextUtils.isEmpty(cityId)){
			data.put("carCityId", cityId);
		}
		if(!TextUtils.isEmpty(lineId)){
			data.put("carLineId", lineId);
		}
		if(!TextUtils.isEmpty(brand)){
			data.put("carBrand", brand);
		}
	}

	@Override
	protected View getEmptyView() {
		View emptyView = getLayoutInflater().inflate(R.layout.global_empty, null);
		ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.emptyIcon);
		emptyIcon.setImageResource(R.drawable.collect_empty);
		TextView emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
		emptyText.setText("暂无相关车源，看看其他好车吧~");
		return emptyView;
	}

	/**
	 * 数据请求的URL地址
	 */
	@Override
	public String getRequestUrl() {
		return "carInfo/cars/";
	}

	/**
	 * 返回实体类型
	 */
	@Override
	public Class getEntityClass() {
		return Car.class;
	}

	/**
	 * 点击列表项，进入车辆详情
	 */
	@Override
	public void onListItemClick(AdapterView parent, View view, int position) {
		// position is used directly as an index into dataList.
		Car c = (Car) dataList.get(position);
		Bundle b = new Bundle();
		b.putString("id", c.getId());
		// Only the car id travels to the detail page, under the key "id"; -1 is passed as the
		// request code.
		ActivityNavigator.startForResult(this, CarDetailActivity.class, b, -1);
	}

	/**
	 * 顶部筛选菜单及各选项的点击处理
	 */
	@SuppressLint("NewApi") 
	@Override
	public void onClick(View v) {
		// A tap that ScreenUtils reports as too fast after the last one is dropped before any
		// state changes.
		if (ScreenUtils.isFastClick()) {
			return;
		}
		boolean cityFound = false;
		switch (v.getId()) {
		case R.id.banner_back:
			finish();
			break;
		case R.id.ll_area_mycity:
			// When locatedCity is empty, this tap does nothing.
			if (!TextUtils.isEmpty(AppConfig.locatedCity)) {
				for (int i = 0; i < AppConfig.saleCities.size(); i++) {
					// The match is an exact string comparison of the city name, so any difference
					// in spelling counts as not found.
					if (AppConfig.saleCities.get(i).getCityName().equals(AppConfig.locatedCity)) {
						cityId = AppConfig.saleCities.get(i).getId();
						cityFound = true;
						break;
					}
				}
				// The list is scrolled to the top and reloaded only when locatedCity matches a
				// city name in saleCities.
				if (cityFound) {
					areaInfoLayout.setVisibility(View.GONE);
					areaText.setText(AppConfig.locatedCity);
					areaOpen = false;
					areaText.setCompoundDrawables(null, null, arrowHighlight, null);
					areaLayout.setVisibility(View.GONE);
					
					listView.setSelection(0);
					listView.startRefresh();
				}else{
					// With no match, the notice is shown and cityId is cleared, so the following
					// requests carry no carCityId.
					areaInfoLayout.setVisibility(View.VISIBLE);
					cityId = "";
				}
			}
			break;
		case R.id.nocar_info:
			noCarInfo.setVisibility(View.GONE);
			break;
		case R.id.ll_order:
			// Tapping the header of the active filter toggles its panel. Tapping another header
			// switches to that filter through selectFilter.
			if (currentFilter==1) {
				if (!orderOpen) {
					orderOpen = true;
					orderText.setTextColor(0xFFFF8903);
					orderText.setCompoundDrawables(null, null, arrowActive, null);
					orderLayout.setVisibility(View.VISIBLE);
				} else {
					orderOpen = false;
					orderText.setTextColor(Color.DKGRAY);
					orderText.setCompoundDrawables(null, null, arrowInactive, null);
					orderLayout.setVisibility(View.GONE);
				}
			} else {
				selectFilter(1);
			}
			break;
		// A tap on the open order panel's own layout closes it and leaves the sort fields
		// unchanged.
		case R.id.layout_order:
			orderOpen = false;
			orderText.setTextColor(Color.DKGRAY);
			orderText.setCompoundDrawables(null, null, arrowInactive, null);
			orderLayout.setVisibility(View.GONE);
			break;
		case R.id.rl_order_default:
			// selectOrder runs only when the option changes, but the delayed task is posted on
			// every tap, so re-tapping the current option still runs it after 300 ms.
			if(orderType!=1){
				selectOrder(1);
			}
			new Handler().postDelayed(new ResetDefaultSortTask(this), 300);
			break;
		case R.id.rl_order_price:
			if(orderType!=2){
				selectOrder(2);
			}
			new Handler().postDelayed(new PriceAscSortTask(this), 300);
			break;
		case R.id.rl_order_history:
			if(orderType!=3){
				selectOrder(3);
			}
			new Handler().postDelayed(new AgeDescSortTask(this), 300);
			break;
		case R.id.rl_order_km:
			if(orderType!=4){
				selectOrder(4);
			}
			new Handler().postDelayed(new MileageAscSortTask(this), 300);
			break;
		case R.id.ll_brands:
			if (currentFilter==2) {
				if (!brandsOpen) {
					brandsOpen = true;
					brandsText.setTextColor(0xFFFF8903);
					brandsText.setCompoundDrawables(null, null, arrowActive, null);
					brandsLayout.setVisibility(View.VISIBLE);
				} else {
					brandsOpen = false;
					brandsText.setTextColor(Color.DKGRAY);
					brandsText.setCompoundDrawables(null, null, arrowInactive, null);
					brandsLayout.setVisibility(View.GONE);
				}
			} else {
				selectFilter(2);
			}
			break;
		case R.id.layout_brands:
			brandsOpen = false;
			brandsText.setTextColor(Color.DKGRAY);
			brandsText.setCompoundDrawables(null, null, arrowInactive, null);
			brandsLayout.setVisibility(View.GONE);
			break;
		// Switching the brand tab refills the car-line list from that brand's cache and scrolls it
		// to the top. It leaves lineId unchanged and does not reload the car list.
		case R.id.ll_brands_benz:
			brand = "benz";
			brandName = "奔驰";
			carBrandsText.setText("奔驰");
			brandsText.setText("奔驰");
			brandsListView.setSelection(0);
			
			brandCars.clear();
			brandCars.addAll(AppConfig.benzCarLines);
			brandAdapter.notifyDataSetChanged();
			break;
		case R.id.ll_brands_bmw:
			brand = "bmw";
			brandName = "宝马";
			carBrandsText.setText("宝马");
			brandsText.setText("宝马");
			brandsListView.setSelection(0);
			brandCars.clear();
			brandCars.addAll(AppConfig.bmwCarLines);
			brandAdapter.notifyDataSetChanged();
			break;
		case R.id.ll_brands_audi:
			brand = "audi";
			brandName = "奥迪";
			carBrandsText.setText("奥迪");
			brandsText.setText("奥迪");
			brandsListView.setSelection(0);
			brandCars.clear();
			brandCars.addAll(AppConfig.audiCarLines);
			brandAdapter.notifyDataSetChanged();
			break;
		// Clearing both brand and lineId removes both filters. The popup task runs 500 ms later.
		case R.id.ll_brands_all:
			brand = "";
			lineId = "";
			brandsText.setText("全部品牌");
			new Handler().postDelayed(new DismissBrandPopupTask(this), 500);
			break;
		// If brandName is none of the three names, brand keeps whatever value it had, while lineId
		// is still cleared.
		case R.id.ll_all_car:
			brandsText.setText(brandName);
			if("奔驰".equals(brandName)){
				brand = "benz";
			}else if("宝马".equals(brandName)){
				brand = "bmw";
			}else if("奥迪".equals(brandName)){
				brand = "audi";
			}
			lineId = "";
			new Handler().postDelayed(new DismissBrandPopupTask(this), 500);
			break;
		case R.id.ll_area:
			if (currentFilter==3) {
				if (!areaOpen) {
					areaOpen = true;
					areaText.setTextColor(0xFFFF8903);
					areaText.setCompoundDrawables(null, null, arrowActive, null);
					areaLayout.setVisibility(View.VISIBLE);
				} else {
					areaOpen = false;
					areaText.setTextColor(Color.DKGRAY);
					areaText.setCompoundDrawables(null, null, arrowInactive, null);
					areaLayout.setVisibility(View.GONE);
				}
			} else {
				selectFilter(3);
			}
			break;
		case R.id.layout_area:
			areaOpen = false;
			areaText.setTextColor(Color.DKGRAY);
			areaText.setCompoundDrawables(null, null, arrowInactive, null);
			areaLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 初始化页面顶部查询筛选布局
	 */
	@SuppressLint("NewApi") 
	private void initViews(){
		if(!TextUtils.isEmpty(AppConfig.locatedCity)){
			((TextView) findViewById(R.id.area_mycity)).setText(AppConfig.locatedCity);
		}
		
		
		findViewById(R.id.ll_order).setOnClickListener(this);
		findViewById(R.id.ll_brands).setOnClickListener(this);
		findViewById(R.id.ll_area).setOnClickListener(this);
		
		orderText = (TextView) findViewById(R.id.order);
		brandsText = (TextView) findViewById(R.id.brands);
		areaText = (TextView) findViewById(R.id.area);
		// The header shows cityName even when that city is not in saleCities; the notice below
		// covers that case.
		areaText.setText(AppConfig.cityName);
		
		Resources res = getResources();
		// setCompoundDrawables draws a drawable within its own bounds, so each arrow needs bounds
		// set to its minimum size. Without them the arrows would not appear.
		arrowActive = res.getDrawable(R.drawable.arrow_b_chicked);
		arrowHighlight = res.getDrawable(R.drawable.arrow_b_chicked_y);
		arrowInactive = res.getDrawable(R.drawable.arrow_b);
		arrowActive.setBounds(0, 0, arrowActive.getMinimumWidth(), arrowActive.getMinimumHeight());
		arrowInactive.setBounds(0, 0, arrowInactive.getMinimumWidth(), arrowInactive.getMinimumHeight());
		arrowHighlight.setBounds(0, 0, arrowHighlight.getMinimumWidth(), arrowHighlight.getMinimumHeight());
		
		orderLayout = (LinearLayout) findViewById(R.id.layout_order);
		brandsLayout = (LinearLayout) findViewById(R.id.layout_brands);
		areaLayout = (LinearLayout) findViewById(R.id.layout_area);
		
		orderLayout.setOnClickListener(this);
		brandsLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		
		brandsListView = (ListView) findViewById(R.id.brandslist);
		carBrandsText = (TextView) findViewById(R.id.carbrands);
		areaListView = (ListView) findViewById(R.id.area_city_listview);
		areaInfoLayout = (LinearLayout) findViewById(R.id.area_info);
		noCarInfo = (RelativeLayout) findViewById(R.id.nocar_info);
		noCarInfoText = (TextView) findViewById(R.id.nocar_info_txt);
		
		// This notice stays visible unless cityName matches a city in saleCities.
		noCarInfoText.setText(Html.fromHtml("亲，您选择的定位城市 <u>"+AppConfig.cityName+"</u> 暂未开通好车业务，以下是我们为您推荐其他城市的好车！"));
		// If saleCities is still empty at this point, no cityId is set here.
		for (int i = 0; i < AppConfig.saleCities.size(); i++) {
			// Exact name match against cityName. The first hit sets cityId and hides the "not open
			// in this city" notice.
			if (AppConfig.saleCities.get(i).getCityName().equals(AppConfig.cityName)) {
				cityId = AppConfig.saleCities.get(i).getId();
				noCarInfo.setVisibility(View.GONE);
				break;
			}
		}
		// A locatedCity match sets the cityId only where the cityName loop found none.
		if (!TextUtils.isEmpty(AppConfig.locatedCity)) {
			for (int i = 0; i < AppConfig.saleCities.size(); i++) {
				if (AppConfig.saleCities.get(i).getCityName().equals(AppConfig.locatedCity)) {
					if (TextUtils.isEmpty(cityId))
						cityId = AppConfig.saleCities.get(i).getId();
					areaInfoLayout.setVisibility(View.GONE);
					break;
				}
			}
		}
	}
	
	/**
	 * 点击顶部筛选菜单
	 */
	private void selectFilter(int filter) {
		// Only the chosen panel's open flag is set; the other flags are left as they were. A filter
		// outside 1 to 3 only records currentFilter.
		currentFilter=filter;
		// Each case colours the chosen header orange with the active arrow, greys the other two
		// headers, and shows only the chosen panel.
		switch (filter) {
		case 1:
			orderOpen = true;
			orderText.setTextColor(0xFFFF8903);
			orderText.setCompoundDrawables(null, null, arrowActive, null);
			brandsText.setTextColor(Color.DKGRAY);
			brandsText.setCompoundDrawables(null, null, arrowInactive, null);
			areaText.setTextColor(Color.DKGRAY);
			areaText.setCompoundDrawables(null, null, arrowInactive, null);
			orderLayout.setVisibility(View.VISIBLE);
			brandsLayout.setVisibility(View.GONE);
			areaLayout.setVisibility(View.GONE);
			break;
		case 2:
			brandsOpen = true;
			orderText.setTextColor(Color.DKGRAY);
			orderText.setCompoundDrawables(null, null, arrowInactive, null);
			brandsText.setTextColor(0xFFFF8903);
			brandsText.setCompoundDrawables(null, null, arrowActive, null);
			areaText.setTextColor(Color.DKGRAY);
			areaText.setCompoundDrawables(null, null, arrowInactive, null);
			orderLayout.setVisibility(View.GONE);
			brandsLayout.setVisibility(View.VISIBLE);
			areaLayout.setVisibility(View.GONE);
			break;
		case 3:
			areaOpen = true;
			orderText.setTextColor(Color.DKGRAY);
			orderText.setCompoundDrawables(null, null, arrowInactive, null);
			brandsText.setTextColor(Color.DKGRAY);
			brandsText.setCompoundDrawables(null, null, arrowInactive, null);
			areaText.setTextColor(0xFFFF8903);
			areaText.setCompoundDrawables(null, null, arrowActive, null);
			
			orderLayout.setVisibility(View.GONE);
			brandsLayout.setVisibility(View.GONE);
			areaLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 切换排序方式并更新排序选项的显示
	 */
	private void selectOrder(int type){
		// For example, selectOrder(3) sets sortKey "firstLicenseDate" and highlights the history
		// image, text and check icon while greying the other three options. A type outside 1 to 4
		// changes orderType but leaves sortKey and the option row as they were.
		orderType=type;
		switch (type) {
		case 1:
			sortKey = "";
			((ImageView) findViewById(R.id.order_default_img)).setImageResource(R.drawable.order_default_chick);
			((ImageView) findViewById(R.id.order_price_img)).setImageResource(R.drawable.order_price_unchick);
			((ImageView) findViewById(R.id.order_history_img)).setImageResource(R.drawable.order_history_unchick);
			((ImageView) findViewById(R.id.order_km_img)).setImageResource(R.drawable.order_km_unchick);

			((TextView) findViewById(R.id.order_default_txt)).setTextColor(0xFFFF8903);
			((TextView) findViewById(R.id.order_price_txt)).setTextColor(Color.DKGRAY);
			((TextView) findViewById(R.id.order_history_txt)).setTextColor(Color.DKGRAY);
			((TextView) findViewById(R.id.order_km_txt)).setTextColor(Color.DKGRAY);
			
			findViewById(R.id.order_default_icon).setVisibility(View.VISIBLE);
			findViewById(R.id.order_price_icon).setVisibility(View.GONE);
			findViewById(R.id.order_history_icon).setVisibility(View.GONE);
			findViewById(R.id.order_km_icon).setVisibility(View.GONE);
			break;
		case 2:
			sortKey = "salePrice";
			((ImageView) findViewById(R.id.order_default_img)).setImageResource(R.drawable.order_default_unchick);
			((ImageView) findViewById(R.id.order_price_img)).setImageResource(R.drawable.order_price_chick);
			((ImageView) findViewById(R.id.order_history_img)).setImageResource(R.drawable.order_history_unchick);
			((ImageView) findViewById(R.id.order_km_img)).setImageResource(R.drawable.order_km_unchick);

			((TextView) findViewById(R.id.order_default_txt)).setTextColor(Color.DKGRAY);
			((TextView) findViewById(R.id.order_price_txt)).setTextColor(0xFFFF8903);
			((TextView) findViewById(R.id.order_history_txt)).setTextColor(Color.DKGRAY);
			((TextView) findViewById(R.id.order_km_txt)).setTextColor(Color.DKGRAY);
			
			findViewById(R.id.order_default_icon).setVisibility(View.GONE);
			findViewById(R.id.order_price_icon).setVisibility(View.VISIBLE);
			findViewById(R.id.order_history_icon).setVisibility(View.GONE);
			findViewById(R.id.order_km_icon).setVisibility(View.GONE);
			break;
		case 3:
			sortKey = "firstLicenseDate";
			((ImageView) findViewById(R.id.order_default_img)).setImageResource(R.drawable.order_default_unchick);
			((ImageView) findViewById(R.id.order_price_img)).setImageResource(R.drawable.order_price_unchick);
			((ImageView) findViewById(R.id.order_history_img)).setImageResource(R.drawable.order_history_chick);
			((ImageView) findViewById(R.id.order_km_img)).setImageResource(R.drawable.order_km_unchick);

			((TextView) findViewById(R.id.order_default_txt)).setTextColor(Color.DKGRAY);
			((TextView) findViewById(R.id.order_price_txt)).setTextColor(Color.DKGRAY);
			((TextView) findViewById(R.id.order_history_txt)).setTextColor(0xFFFF8903);
			((TextView) findViewById(R.id.order_km_txt)).setTextColor(Color.DKGRAY);
			
			findViewById(R.id.order_default_icon).setVisibility(View.GONE);
			findViewById(R.id.order_price_icon).setVisibility(View.GONE);
			findViewById(R.id.order_history_icon).setVisibility(View.VISIBLE);
			findViewById(R.id.order_km_icon).setVisibility(View.GONE);
			break;
		case 4:
			sortKey = "runKm";
			((ImageView) findViewById(R.id.order_default_img)).setImageResource(R.drawable.order_default_unchick);
			((ImageView) findViewById(R.id.order_price_img)).setImageResource(R.drawable.order_price_unchick);
			((ImageView) findViewById(R.id.order_history_img)).setImageResource(R.drawable.order_history_unchick);
			((ImageView) findViewById(R.id.order_km_img)).setImageResource(R.drawable.order_km_chick);
			
			((TextView) findViewById(R.id.order_default_txt)).setTextColor(Color.DKGRAY);
			((TextView) findViewById(R.id.order_price_txt)).setTextColor(Color.DKGRAY);
			((TextView) findViewById(R.id.order_history_txt)).setTextColor(Color.DKGRAY);
			((TextView) findViewById(R.id.order_km_txt)).setTextColor(0xFFFF8903);
			
			findViewById(R.id.order_default_icon).setVisibility(View.GONE);
			findViewById(R.id.order_price_icon).setVisibility(View.GONE);
			findViewById(R.id.order_history_icon).setVisibility(View.GONE);
			findViewById(R.id.order_km_icon).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取车系信息
	 */
	public void loadCarLines() {
		// No parameters are sent. The parser and callback both receive this activity.
		ApiClient.request(this, "carInfo/getCarInfo/", null, new BrandListParser(this), new BrandListCallback(this));
	}
	
	/**
	 * 加载所有城市切换城市信息
	 */
	public void loadCities() {
		// No parameters are sent. CityListParser and CityListCallback both receive this activity.
		ApiClient.request(this, "home/saleCity/", null, new CityListParser(this), new CityListCallback(this));
	}

	/**
	 * Fills the car-line list from the brand key and styles the brands header. An empty or unknown
	 * key shows "全部品牌" in the header but lists the Benz lines and sets brandName to Benz. Each
	 * call creates a new adapter over brandCars and replaces the list's previous adapter and item
	 * listener.
	 */
	final void setupBrands() {
		brandCars.clear();
		if("benz".equals(brand)){
			carBrandsText.setText("奔驰");
			brandsText.setText("奔驰");
			brandName = "奔驰";
			brandsText.setTextColor(0xFFFF8903);
			brandsText.setCompoundDrawables(null, null, arrowHighlight, null);
			brandCars.addAll(AppConfig.benzCarLines);
		}else if("bmw".equals(brand)){
			carBrandsText.setText("宝马");
			brandsText.setText("宝马");
			brandName = "宝马";
			brandsText.setTextColor(0xFFFF8903);
			brandsText.setCompoundDrawables(null, null, arrowHighlight, null);
			brandCars.addAll(AppConfig.bmwCarLines);
			
		}else if("audi".equals(brand)){
			carBrandsText.setText("奥迪");
			brandsText.setText("奥迪");
			brandName = "奥迪";
			brandsText.setTextColor(0xFFFF8903);
			brandsText.setCompoundDrawables(null, null, arrowHighlight, null);
			brandCars.addAll(AppConfig.audiCarLines);
		}else{
			carBrandsText.setText("奔驰");
			brandsText.setText("全部品牌");
			brandName = "奔驰";
			brandCars.addAll(AppConfig.benzCarLines);
		}
		brandAdapter = new BrandListAdapter(CarListActivity.this, brandCars);
		brandsListView.setAdapter(brandAdapter);
		brandsListView.setOnItemClickListener(new BrandItemClickListener(this));
	}

	final void setupCities() {
		// The adapter wraps saleCities itself, not a copy.
		cityAdapter = new CityListAdapter(CarListActivity.this, AppConfig.saleCities);
		areaListView.setAdapter(cityAdapter);
		areaListView.setOnItemClickListener(new CityItemClickListener(this));
	}
}

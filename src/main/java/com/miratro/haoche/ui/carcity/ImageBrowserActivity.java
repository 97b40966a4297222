/*
 * Shows the image URLs passed in the "images" extra in a horizontal pager with a "current/total"
 * counter. With two or more images, pageCount is the image count plus two. onPageScrolled then
 * jumps without animation from the first page to the last real image and from the last page to the
 * first, so swiping wraps around. The counter and the image fit are updated in the same callback,
 * and the pager starts on page 1.
 */
package com.miratro.haoche.ui.carcity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.miratro.haoche.R;
import com.miratro.haoche.ui.BaseActivity;
import com.miratro.haoche.ui.adapter.ZoomImagePagerAdapter;

import java.util.ArrayList;

/**
 * 图片大图横滑浏览
 * 
 */
public class ImageBrowserActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

	
	private ZoomImagePagerAdapter imageAdapter;

	private int pageCount = 0;
	DisplayMetrics metrics = new DisplayMetrics();
	
	private ArrayList imageUrls;
	private TextView pageIndicator;
	private ViewPager viewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagebrower);
		Intent it = getIntent();
		imageUrls = it.getStringArrayListExtra("images");
		initViews();
		setupPager();
	}

	private void initViews(){
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		pageIndicator = (TextView) findViewById(R.id.txt_carnum);
		viewPager = (ViewPager) findViewById(R.id.banner_viewpager);
	}
	
	private void setupPager() {
		if (imageUrls.size() > 0) {
			pageIndicator.setText("1" + "/" + imageUrls.size());
			pageIndicator.setVisibility(View.VISIBLE);
		} else {
			pageIndicator.setVisibility(View.GONE);
		}
		// For example, 3 images give pageCount 5 (pages 0 to 4), while 0 or 1 images give
		// pageCount 0 or 1, which turns off the wrap handling below.
		if(imageUrls.size()<2){
			pageCount = imageUrls.size();
		}else{
			pageCount = imageUrls.size() + 2;
		}
		
		imageAdapter = new ZoomImagePagerAdapter(this, imageUrls);
		viewPager.setAdapter(imageAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(1);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Acts only once a scroll has settled (offset 0). With 3 images, settling on page 0 jumps
		// to page 3 and shows "3/3", settling on page 4 jumps to page 1 and shows "1/3", and
		// settling on page 2 shows "2/3" and refits that page's zoom view.
		if(pageCount>=3){
			if(positionOffset==0){
				if(position==0){
					viewPager.setCurrentItem(pageCount - 2, false);
					pageIndicator.setText(imageUrls.size() + "/" + imageUrls.size());
				}else if(position==pageCount-1){
					viewPager.setCurrentItem(1, false);
					pageIndicator.setText("1"+"/"+imageUrls.size());
				}else{
					pageIndicator.setText(String.valueOf(position)+"/"+imageUrls.size());
					imageAdapter.getZoomViews().get(position).fitImage();
				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageSelected(int position) {
		
	}
}

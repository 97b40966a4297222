/*
 * Binds image URLs to cardetail_img rows whose ImageView is sized to the screen width at a 620 by
 * 420 ratio. Each bind tags the view with its URL and starts an asynchronous load at half the
 * screen width. DetailImageLoadingListener draws the result only if the tag still matches.
 */
package com.miratro.haoche.ui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.miratro.haoche.R;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.e.ScreenUtils;

import java.util.ArrayList;

public class DetailImageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList imageUrls;
	private LinearLayout.LayoutParams imageParams;
	public DetailImageAdapter(Activity activity, ArrayList imageUrls) {
		inflater = LayoutInflater.from(activity);
		this.imageUrls = imageUrls;

		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The height uses integer math: a screen 1080 pixels wide gives 1080 * 420 / 620 = 731
		// pixels, with the fraction dropped.
		imageParams = new LinearLayout.LayoutParams(metric.widthPixels, metric.widthPixels
				* 420 / 620);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder = null;
		if (convertView == null) {
			holder = new DetailViewHolder();
			convertView = inflater.inflate(R.layout.cardetail_img, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			// Every inflated image gets this same LayoutParams object, built once in the
			// constructor.
			holder.image.setLayoutParams(imageParams);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}
		ImageView imageView = holder.image;
		// The tag is set on every bind, so a recycled view ignores callbacks for the URL it showed
		// before.
		imageView.setTag((String) imageUrls.get(position));
		ImageLoader.getInstance().loadImage((String) imageUrls.get(position),
				new ImageSize(ScreenUtils.getScreenWidth()/2, ScreenUtils.getScreenWidth()/2), AppConfig.optionsBanner,
				new DetailImageLoadingListener(this, imageView));
		return convertView;
	}

	private class DetailViewHolder {
		public ImageView image;
	}
}

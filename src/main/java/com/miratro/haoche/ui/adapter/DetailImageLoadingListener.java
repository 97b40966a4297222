package com.miratro.haoche.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.miratro.haoche.R;

/**
 * Applies the placeholder or bitmap only while the loaded URL still equals the view's tag, so a
 * recycled row never shows another row's image.
 */
class DetailImageLoadingListener implements ImageLoadingListener {
	final DetailImageAdapter adapter;
	final ImageView imageView;

	DetailImageLoadingListener(DetailImageAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
		if (arg0.equals(imageView.getTag())) {
			imageView.setImageResource(R.drawable.banner_default);
		}
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		// Failed and cancelled loads both fall back to the default image.
		if (arg0.equals(imageView.getTag())) {
			imageView.setImageResource(R.drawable.banner_default);
		}
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		if (arg0.equals(imageView.getTag())) {
			imageView.setImageBitmap(arg2);
		}

	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
		if (arg0.equals(imageView.getTag())) {
			imageView.setImageResource(R.drawable.banner_default);
		}
	}
}

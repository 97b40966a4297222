/*
 * Receives load events for one detail ImageView and applies each only while the event's URI equals
 * the view's tag, which DetailImageAdapter resets to the row's URL on every bind. Start, failure
 * and cancellation show banner_default, and completion shows the loaded bitmap.
 */
package com.miratro.haoche.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.miratro.haoche.R;

class DetailImageLoadingListener implements ImageLoadingListener {
	final DetailImageAdapter adapter;
	final ImageView imageView;

	DetailImageLoadingListener(DetailImageAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// A null tag never equals the URI, so an untagged view is left unchanged.
		if (imageUri.equals(imageView.getTag())) {
			imageView.setImageResource(R.drawable.banner_default);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (imageUri.equals(imageView.getTag())) {
			imageView.setImageResource(R.drawable.banner_default);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (imageUri.equals(imageView.getTag())) {
			imageView.setImageBitmap(loadedImage);
		}

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		if (imageUri.equals(imageView.getTag())) {
			imageView.setImageResource(R.drawable.banner_default);
		}
	}
}

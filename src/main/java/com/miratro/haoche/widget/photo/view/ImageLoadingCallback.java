/*
 * Per-page listener for an Image Loader request. It shows the page's spinner while loading, then
 * puts the bitmap into the page's image view or shows an error toast, and ignores results once the
 * fragment is no longer added.
 */
package com.miratro.haoche.widget.photo.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadingCallback extends SimpleImageLoadingListener {
	final ProgressBar progressBar;
	final ImageView imageView;
	final ImagePagerFragment.ImagePagerAdapter adapter;

	ImageLoadingCallback(ImagePagerFragment.ImagePagerAdapter adapter,
			ProgressBar progressBar, ImageView imageView) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Results that arrive after the fragment is detached or removed are ignored.
		if (!adapter.fragment.isAdded())
			return;
		// The switch has only a default branch, so every failure reason gives the same toast and
		// hides the spinner, while the image view keeps whatever it already showed.
		switch (failReason.getType()) {
		default:
			Toast.makeText(adapter.fragment.getActivity(), "加载图片出错", Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (!adapter.fragment.isAdded())
			return;
		imageView.setImageBitmap(loadedImage);
		progressBar.setVisibility(View.GONE);
	}
}

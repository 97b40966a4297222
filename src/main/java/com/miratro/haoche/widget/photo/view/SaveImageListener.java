/*
 * Copies a loaded image from Image Loader's disk cache into the app's external DCIM folder and
 * registers it with the system gallery. Loading start, failure and cancellation are ignored, so
 * those paths give the user no feedback.
 */
package com.miratro.haoche.widget.photo.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.miratro.haoche.MyApplication;
import com.miratro.haoche.e.FileUtils;
import com.miratro.haoche.ui.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;

class SaveImageListener implements ImageLoadingListener {
	final SaveClickListener dialogListener;

	SaveImageListener(SaveClickListener listener) {
		this.dialogListener = listener;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The saved file comes from the disk cache entry for the URL, not from loadedImage; when
		// no cache entry exists, nothing is saved.
		File file = ImageLoader.getInstance().getDiskCache().get(this.dialogListener.imageUrl);
		if (file != null) {
			String savePath = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DCIM)
					.getAbsolutePath();
			// 从图片地址中截取要保存的文件名称
			int lastSlash = this.dialogListener.imageUrl.lastIndexOf("/");
			// The file name is everything after the last slash, e.g. a URL ending in "img/car.jpg"
			// is saved as "car.jpg"; a URL with no slash gives -1 and is skipped.
			if (lastSlash >= 0) {
				String fileName = this.dialogListener.imageUrl.substring(lastSlash + 1);
				savePath = savePath + "/" + fileName;
				FileUtils.copyFile(file, new File(savePath), true);

				// 保存图片成功的提示
				// After the viewer has closed, the fragment has no activity and the copy is saved silently.
				Activity activity = this.dialogListener.parent.adapter.fragment.getActivity();
				if (activity != null && !activity.isFinishing()) {
					((BaseActivity) activity).showToast("保存成功");
				}

				// 保存图片至android系统相册
				try {
					// The gallery entry is made from the copied file at savePath, with the file
					// name as its title; a missing file is only logged.
					MediaStore.Images.Media.insertImage(MyApplication.getInstance().getContentResolver(),
							savePath, fileName, null);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
}

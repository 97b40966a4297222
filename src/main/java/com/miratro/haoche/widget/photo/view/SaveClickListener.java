/*
 * Handles the save choice from the long-press dialog by requesting the same URL again from Image
 * Loader and handing the result to a save listener.
 */
package com.miratro.haoche.widget.photo.view;

import android.content.DialogInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.miratro.haoche.AppConfig;

class SaveClickListener implements DialogInterface.OnClickListener {
	final LongClickSaveListener parent;
	final String imageUrl;

	SaveClickListener(LongClickSaveListener listener, String url) {
		this.parent = listener;
		this.imageUrl = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which index is ignored because the dialog offers only one item.
		ImageLoader.getInstance().loadImage(this.imageUrl, AppConfig.optionsCarList, new SaveImageListener(this));
	}
}

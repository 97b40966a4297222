/*
 * On a long press, shows a one-item dialog for the pressed page, and choosing that item starts
 * saving the page's image.
 */
package com.miratro.haoche.widget.photo.view;

import android.app.AlertDialog;
import android.view.View;

/**
 * 加载图片时候长按可以保存图片
 */
class LongClickSaveListener implements View.OnLongClickListener {
	final ImagePagerFragment.ImagePagerAdapter adapter;

	LongClickSaveListener(ImagePagerFragment.ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View view) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.fragment.getActivity());
		String imageUrl = (String) view.getTag();
		String[] items = new String[1];
        items[0] = "保存图片";
        builder.setItems(items, new SaveClickListener(this, imageUrl));
        builder.create().show();
        // Returning true consumes the long press, so the page's click listener does not also fire
        // and close the viewer.
        return true;
	}
}

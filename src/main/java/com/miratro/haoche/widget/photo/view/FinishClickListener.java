/*
 * Closes the viewer: a tap on any image page finishes the activity that hosts the pager's
 * fragment.
 */
package com.miratro.haoche.widget.photo.view;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {
	final ImagePagerFragment.ImagePagerAdapter adapter;

	FinishClickListener(ImagePagerFragment.ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.getActivity().finish();
	}
}

package com.miratro.haoche.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over ready-made views (banner images, guide pages) rather than URLs. Each page is the list element itself, so a
 * view must be removed in destroyItem before the pager can add it again.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList images;
    private int count;

    public ImagePagerAdapter(Context context, ArrayList images) {
        this.context = context;
        this.images = images;
        count = images.size();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is returned as the page key, which is what the identity check in
        // isViewFromObject relies on.
        container.addView((View) images.get(position), 0);
        return images.get(position);
    }
}

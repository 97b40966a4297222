/*
 * Pages a set of image URLs full screen in ZoomableImageView pages, each of which finishes the
 * host activity when tapped. With two or more URLs it adds a copy of the last image in front and
 * of the first image behind, so the pages can wrap around. The views, one per page, are built in
 * the constructor and then reused by instantiateItem and destroyItem by position. Images are
 * fetched asynchronously, and the load listener writes a result only while the view's tag still
 * names that URL.
 */
package com.miratro.haoche.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.R;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.widget.ZoomableImageView;

import java.util.ArrayList;

public class ZoomImagePagerAdapter extends PagerAdapter {
    Activity activity;
    private ArrayList imageUrls;
    private ArrayList<ZoomableImageView> zoomViews = new ArrayList<ZoomableImageView>();
    private int pageCount = 0;

    public ZoomImagePagerAdapter(Activity activity, ArrayList imageUrls) {
        super();
        this.activity = activity;
        this.imageUrls = imageUrls;
        // With 3 URLs pageCount is 5 and pages 0 to 4 show images 2, 0, 1, 2, 0; one URL gives one
        // page and none gives zero.
        if (imageUrls.size() < 2) {
            pageCount = imageUrls.size();
        } else {
            pageCount = imageUrls.size() + 2;
        }
        // Views are created eagerly so every position already has its own view to fill or clear.
        for (int i = 0; i < pageCount; i++) {
            zoomViews.add(new ZoomableImageView(activity));
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the bitmap releases it while the page is off screen; instantiateItem loads it
        // again when the page returns.
        zoomViews.get(position).setImageBitmap(null);
        container.removeView(zoomViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // From the constructor pageCount is 0, 1 or at least 4, so this branch runs only for a
        // single URL.
        if (pageCount > 0 && pageCount < 3) {
            ImageLoader.getInstance().displayImage((String) imageUrls.get(0), zoomViews.get(0), AppConfig.optionsBanner);
            zoomViews.get(position).setClickListener(new ZoomClickFinishListener());
            container.addView(zoomViews.get(0), 0);
            return zoomViews.get(0);
        } else {
            int index;
            if (position == 0) { //第一个设为，最后一个
                index = imageUrls.size() - 1;
            } else if (position == pageCount - 1) { //最后一个设为第一个
                index = 0;
            } else {
                index = position - 1;
            }
            ZoomableImageView imageView = zoomViews.get(position);
            // The tag is set before loading so PageImageLoadListener can tell whether a callback
            // still belongs to this page.
            imageView.setTag(imageUrls.get(index));

            // The decode target is a square of half the screen width.
            ImageLoader.getInstance().loadImage((String) imageUrls.get(index),
                    new ImageSize(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenWidth() / 2),
                    AppConfig.optionsBanner,
                    new PageImageLoadListener(imageView));

            zoomViews.get(position).setClickListener(new ZoomClickFinishListener());
            container.addView(zoomViews.get(position));
            return zoomViews.get(position);

        }
    }

    //只在标签仍是所请求的地址时更新图片
    private class PageImageLoadListener implements ImageLoadingListener {
        final ZoomableImageView imageView;

        public PageImageLoadListener(ZoomableImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // Start, failure and cancel all show banner_default as a placeholder, each only if the
            // tag still matches.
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

    private class ZoomClickFinishListener implements ZoomableImageView.ZoomClickListener {
        @Override
        public void onClick() {
            activity.finish();
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<ZoomableImageView> getZoomViews() {
        return zoomViews;
    }
}

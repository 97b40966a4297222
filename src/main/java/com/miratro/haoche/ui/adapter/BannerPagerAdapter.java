/*
 * Supplies a banner ViewPager with ImageViews that the constructor builds once, one per page, and
 * that are then reused by page position. With two or more URLs, an extra first page shows the last
 * image and an extra last page shows the first. A single URL gets one page, loaded by displayImage
 * and wired to BannerImageClickListener. Looping pages load through BannerImageLoadingListener and
 * open the browser through BannerClearCacheClickListener, and both listeners read the
 * package-private activity and imageUrls fields.
 */
package com.miratro.haoche.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.e.ScreenUtils;

import java.util.ArrayList;

/**
 * 轮播图ViewPager适配器，多于一张图时首尾各多一页用于循环滚动
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class BannerPagerAdapter extends PagerAdapter {

    public BannerPagerAdapter(Activity activity, ArrayList imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;

        // Example: 3 URLs give 5 pages, 1 URL gives 1 page, and no URLs give 0 pages.
        if (imageUrls.size() < 2) {
            pageCount = imageUrls.size();
        } else {
            pageCount = imageUrls.size() + 2;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ImageView) imageViews.get(position)).setImageBitmap(null);
        container.removeView((View) imageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only a pageCount of 1 reaches this branch, since the count is 0, 1 or at least 4.
        if (pageCount > 0 && pageCount < 3) {
            ImageLoader.getInstance().displayImage((String) imageUrls.get(0), (ImageView) imageViews.get(0), AppConfig.optionsBanner);
            ((ImageView) imageViews.get(0)).setOnClickListener(new BannerImageClickListener(this));
            container.addView((View) imageViews.get(0), 0);
            return imageViews.get(0);
        }
        int index;
        // With 3 URLs (pageCount 5), position 0 maps to index 2, position 4 maps to index 0, and
        // positions 1 to 3 map to indexes 0 to 2.
        if (position == 0) {
            index = imageUrls.size() - 1;
        } else if (position == pageCount - 1) {
            index = 0;
        } else {
            index = position - 1;
        }

        ImageView imageView = (ImageView) imageViews.get(position);
        // BannerImageLoadingListener compares against this tag, so a late callback for another URL
        // cannot overwrite this page.
        imageView.setTag(imageUrls.get(index));
        ImageLoader.getInstance().loadImage((String) imageUrls.get(index),
                new ImageSize(ScreenUtils.getScreenWidth()/2, ScreenUtils.getScreenWidth()/2), AppConfig.optionsBanner, new BannerImageLoadingListener(this,imageView));
        imageView.setOnClickListener(new BannerClearCacheClickListener(this));
        container.addView(imageView);

        return imageView;
    }

    private int pageCount = 0;// 页面个数
    private ArrayList imageViews = new ArrayList();// 显示的视图集合
    Activity activity;// 启动图片详情使用该Activity为父窗体
    ArrayList imageUrls;// 轮播图片地址集合
}

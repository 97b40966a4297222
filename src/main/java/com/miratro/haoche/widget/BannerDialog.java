/*
 * Shows a list of HomeBanner images in a pager that fills the dialog, with one dot per banner.
 * onCreate binds the views, builds the dots, then builds the pages. With two or more banners it
 * adds a copy page at each end, and onPageScrolled jumps silently from a copy to the matching real
 * page so swiping wraps around. Images load asynchronously through ImageLoader, and
 * BannerLoadingListener copies the first and last loaded bitmaps into the end copies. Tapping the
 * close icon or the container dismisses the dialog.
 */
package com.miratro.haoche.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.miratro.haoche.R;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.HomeBanner;
import com.miratro.haoche.ui.adapter.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * 广告详情页
 *
 */
public class BannerDialog extends Dialog implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    /**
     * One dot per banner. This stays null with fewer than two banners, and onPageSelected returns
     * early in that case so it never reads it.
     */
    private ImageView[] indicators;
    ImagePagerAdapter adapter;
    /**
     * Number of pager pages: banners.size() with fewer than two banners, otherwise banners.size()
     * + 2 for the two wrap-around copies.
     */
    int bannerCount = 0;
    /**
     * Page views in pager order. The adapter and BannerLoadingListener share them, and the
     * listener writes into the end copies.
     */
    ArrayList bannerViews = new ArrayList();

    private ArrayList banners = new ArrayList();
    /**
     * Index of the focused dot, or -1 before any real page has been selected.
     */
    private int currentIndicator = -1;

    /**
     * 初始化
     *
     */
    public BannerDialog(Context context, ArrayList tempBanners) {
        super(context, R.style.share_dialog);
        // 初始化轮询图
        banners.clear();
        banners.addAll(tempBanners);
        // The context must be an Activity, or this cast throws.
        this.setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_adbrowser);
        // initViews must run first, since setupViewPager uses the viewPager it finds.
        initViews();
        setupViewPager();
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void onClick(View v) {
        // Drops taps that ScreenUtils.isFastClick flags.
        if (ScreenUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {

            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.adbrowser:
                dismiss();
                break;
        }
    }



    @Override
    public void onPageScrolled(int position, float ratio, int pixel) {
        // 只有轮询图数量不少于3时才需要循环
        if (bannerCount >= 3 && ratio == 0) {
            // A jump happens only once a scroll has come to rest on a page (ratio 0). With 3
            // banners bannerCount is 5: resting on copy page 0 jumps to page 3 (the last banner),
            // and resting on copy page 4 jumps to page 1. Neither jump is animated, so the swap is
            // not seen.
            if (position == 0) {
                viewPager.setCurrentItem(bannerCount - 2, false);
            } else if (position == bannerCount - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }

    }

    /**
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
     */
    @Override
    public void onPageSelected(int position) {
        // The copy pages at either end and the single-banner case leave the dots unchanged; only
        // pages 1 to bannerCount - 2 map to a dot.
        if (bannerCount < 3 || position <= 0 || position >= bannerCount - 1) {
            return;
        }

        if (currentIndicator != -1) {
            indicators[currentIndicator].setBackgroundResource(R.drawable.point_unfocused);
        }
        // Indicator index is page - 1, since page 1 is the first real banner. Focused after the
        // unfocus, so a return to the same banner stays focused.
        indicators[position - 1].setBackgroundResource(R.drawable.point_focused);
        currentIndicator = position - 1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void initViews() {
        ImageView cancelIcon = (ImageView) this.findViewById(R.id.img_cancel);
        cancelIcon.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.dialog_viewpager);
        RelativeLayout adbrowser = (RelativeLayout) findViewById(R.id.adbrowser);
        adbrowser.setOnClickListener(this);
    }

    private void setupViewPager() {
        // Dots are built before pages, and loadBanners must create the adapter before setAdapter
        // uses it.
        setupIndicators();
        loadBanners();

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // Page 1 is the first real banner when copy pages are present.
        viewPager.setCurrentItem(1);


    }

    private void setupIndicators() {
        int i;
        LinearLayout mIndicator = (LinearLayout) findViewById(R.id.indicator);
        // A single banner, or none, hides the dot strip and builds no dots.
        if (banners.size() < 2) {
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.removeAllViews();
            indicators = new ImageView[banners.size()];

            for (i = 0; i < indicators.length; i++) {
                ImageView iv = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are in pixels.
                params.setMargins(8, 5, 8, 5);
                iv.setLayoutParams(params);
                indicators[i] = iv;

                // The first dot starts focused to match the initial page 1.
                if (i == 0) {
                    indicators[i].setBackgroundResource(R.drawable.point_focused);
                } else {
                    indicators[i].setBackgroundResource(R.drawable.point_unfocused);
                }
                mIndicator.addView(indicators[i]);
            }
        }
    }

    public void loadBanners() {
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                 RelativeLayout.LayoutParams.MATCH_PARENT,
                 RelativeLayout.LayoutParams.MATCH_PARENT);
        // Example: 3 banners give 5 pages, with 0 and 4 being copies; 1 banner gives 1 page; 0
        // banners give none.
        if (banners.size() < 2) {
            bannerCount = banners.size();
        } else {
            //这里也加入前后两个View对象，主要是做左右循环的
            bannerCount = banners.size() + 2;
        }

        // Every page starts with the banner_default drawable, so a copy page shows it until a
        // bitmap is copied in.
        for (int i = 0; i < bannerCount; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner_default));
            bannerViews.add(iv);

        }

        // The adapter holds these same ImageView objects, so images displayed into them later show
        // up without rebuilding it.
        adapter = new ImagePagerAdapter(getContext(), bannerViews);

        // Pages show ad_default while loading, for an empty URI, or on failure. Results are cached
        // in memory and on disk and fade in over 200 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ad_default)
                .showImageForEmptyUri(R.drawable.ad_default)
                .showImageOnFail(R.drawable.ad_default).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(200)).build();


        // A single banner goes into page 0 with no listener, since there are no copies. Otherwise
        // real pages 1 to bannerCount - 2 load banner i - 1. With zero banners this loop does not
        // run.
        if (bannerCount > 0 && bannerCount < 3) {
            ImageLoader.getInstance().displayImage(((HomeBanner) banners.get(0)).getBannerPic(),
                    (ImageView) bannerViews.get(0), options);
        } else {
            for (int i = 1; i < bannerCount - 1; i++) {

                HomeBanner banner = (HomeBanner) banners.get(i - 1);

                ImageLoader.getInstance().displayImage(banner.getBannerPic(),
                        (ImageView) bannerViews.get(i), options,
                        new BannerLoadingListener(this, i));
            }
        }
    }

}

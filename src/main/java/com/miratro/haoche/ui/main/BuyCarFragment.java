/*
 * Buy-car home tab: a top bar with a city picker and brand shortcuts, and a banner carousel built
 * from the home request. Banners sit in a pager with one extra page at each end. onPageScrolled
 * jumps from those ends to the matching real page so swiping wraps around, and onPageSelected
 * keeps the indicator dots and currentPosition in step. AutoScrollHandler advances currentPosition
 * on a timer that starts in onStart, stops in onStop and pauses while the user drags. The
 * package-private fields are shared with the parser, callback and listeners in this package.
 */
package com.miratro.haoche.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.R;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.HomeBanner;
import com.miratro.haoche.ui.BaseFragment;
import com.miratro.haoche.ui.CityListActivity;
import com.miratro.haoche.ui.adapter.ImagePagerAdapter;
import com.miratro.haoche.ui.carcity.CarListActivity;
import com.miratro.haoche.widget.BannerDialog;

import java.io.File;
import java.util.ArrayList;

public class BuyCarFragment extends BaseFragment
        implements android.support.v4.view.ViewPager.OnPageChangeListener, View.OnClickListener {

    private View rootView;
    private TextView cityText;
    ViewPager bannerPager;
    ImageView defaultBannerImage;
    private ImageView[] indicatorDots;
    public boolean autoScroll;
    int scrollInterval;
    /**
     * Pager index that AutoScrollHandler advances; onPageSelected resets it to the page actually
     * shown.
     */
    int currentPosition;
    /**
     * Number of pager pages, that is, the banners plus the two wrap-around pages; it stays 0 until
     * loadBannerImages runs.
     */
    int bannerCount;
    /**
     * Index of the currently focused indicator dot, or -1 before any real page has been selected.
     */
    private int lastSelectedIndex;
    ArrayList bannerViews;
    ArrayList banners;
    ArrayList topAds;
    ImagePagerAdapter bannerAdapter;
    Handler autoScrollHandler;
    /**
     * Set by HomeDataParser when the tip JSON matches the cached copy.
     */
    boolean tipUnchanged;

    public BuyCarFragment() {
        autoScroll = true;
        scrollInterval = 5000;
        currentPosition = 0;
        lastSelectedIndex = -1;
        bannerCount = 0;
        bannerViews = new ArrayList();
        banners = new ArrayList();
        topAds = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_buycar, container, false);
        autoScrollHandler = new AutoScrollHandler(this);
        initTopBar();
        initBannerViews();
        requestBanners();
        return rootView;
    }

    public void onStart() {
        // Starts the auto-scroll chain each time the fragment starts.
        autoScrollHandler.sendEmptyMessageDelayed(2, scrollInterval);
        super.onStart();
    }

    public void onStop() {
        // Passing null removes every pending message and callback, which ends the chain so it does
        // not run while stopped.
        autoScrollHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    public void onDestroy() {
        super.onDestroy();
        // Requests are cancelled by the host activity, the same context requestBanners passes.
        ApiClient.cancelRequests(getActivity());
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored.
        if (!ScreenUtils.isFastClick()) {
            Bundle b = new Bundle();
            switch (view.getId()) {
                case R.id.rl_benz:
                    // Passes the brand key to CarListActivity under "Brands"; the findcar case
                    // below starts it without a bundle.
                    b.putString("Brands", "benz");
                    ActivityNavigator.startForResult(getActivity(),
                            CarListActivity.class, b, -1);
                    break;
                case R.id.rl_bmw:
                    b.putString("Brands", "bmw");
                    ActivityNavigator.startForResult(getActivity(),
                            CarListActivity.class, b, -1);
                    break;
                case R.id.rl_audi:
                    b.putString("Brands", "audi");
                    ActivityNavigator.startForResult(getActivity(),
                            CarListActivity.class, b, -1);
                    break;
                case R.id.top_ad:
                    if (topAds.size() != 0)
                        new BannerDialog(getActivity(), topAds).show();
                    break;
                case R.id.top_city:
                    // Request code 1 is matched in onActivityResult to read the picked city.
                    startActivityForResult(new Intent(getActivity(), CityListActivity.class), 1);
                    break;
                case R.id.findcar:
                    ActivityNavigator.start(getActivity(), CarListActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the city unchanged. A pick is written both to the top bar
        // and to AppConfig.cityName.
        if (data != null) {
            if (requestCode == 1) {
                cityText.setText(data.getStringExtra("city"));
                AppConfig.cityName = data.getStringExtra("city");
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Jump from the wrap-around pages at both ends to the matching real page
        if (positionOffset == 0.0f) {
            // A zero offset means the scroll has settled on a page. Example with 3 banners
            // (bannerCount 5): settling on page 0 jumps to page 3, and settling on page 4 jumps to
            // page 1. The jump has no animation, so it is not seen.
            if (position == 0)
                bannerPager.setCurrentItem(bannerCount - 2, false);
            else if (position == bannerCount - 1)
                bannerPager.setCurrentItem(1, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A user drag pauses auto-scroll. The autoScroll flag lets the idle branch restart the loop
        // only once after a drag, not queue another chain on every idle.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            autoScroll = false;
            autoScrollHandler.removeCallbacksAndMessages(null);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE && !autoScroll) {
            autoScroll = true;
            autoScrollHandler.sendEmptyMessageDelayed(2, scrollInterval);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 1 to bannerCount-2 map to dots 0 to bannerCount-3. The wrap-around pages are
        // skipped, so the dot updates once the jump lands on the real page.
        if (position > 0 && position < bannerCount - 1) {
            indicatorDots[position - 1].setBackgroundResource(R.drawable.point_focused);
            if (lastSelectedIndex != -1)
                indicatorDots[lastSelectedIndex].setBackgroundResource(R.drawable.point_unfocused);
            lastSelectedIndex = position - 1;
        }
        // Recorded for every page so auto-scroll continues from wherever the user left the pager.
        currentPosition = position;
    }

    private void initTopBar() {
        cityText = (TextView) rootView.findViewById(R.id.top_city);
        cityText.setOnClickListener(this);
        // A located city takes precedence over the saved city name.
        if (!TextUtils.isEmpty(AppConfig.locatedCity))
            cityText.setText(AppConfig.locatedCity);
        else
            cityText.setText(AppConfig.cityName);
        rootView.findViewById(R.id.top_ad).setOnClickListener(this);
        rootView.findViewById(R.id.findcar).setOnClickListener(this);
        rootView.findViewById(R.id.rl_benz).setOnClickListener(this);
        rootView.findViewById(R.id.rl_bmw).setOnClickListener(this);
        rootView.findViewById(R.id.rl_audi).setOnClickListener(this);
    }

    private void initBannerViews() {
        bannerPager = (ViewPager) rootView.findViewById(R.id.banner_viewpager);
        defaultBannerImage = (ImageView) rootView.findViewById(R.id.banner_default_img);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Banner height is width * 280 / 640 in integer math, e.g. 1080 px wide gives 472 px. The
        // pager and the static image share this size, so switching between them keeps the layout.
        bannerPager.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels,
                dm.widthPixels * 280 / 640));
        defaultBannerImage.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels,
                dm.widthPixels * 280 / 640));
    }

    final void showBanners() {
        // Order matters: loadBannerImages sets bannerCount and creates bannerAdapter, which
        // setAdapter needs. setCurrentItem(1) then opens on the first real banner rather than on a
        // wrap-around page.
        createIndicators();
        loadBannerImages();
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnPageChangeListener(this);
        bannerPager.setCurrentItem(1);
    }

    private void createIndicators() {
        LinearLayout indicatorLayout = (LinearLayout) rootView.findViewById(R.id.indicator);
        // Cleared first so a repeat call does not stack a second row of dots. There is one dot per
        // real banner, and the first is focused.
        indicatorLayout.removeAllViews();
        indicatorDots = new ImageView[banners.size()];

        for (int i = 0; i < indicatorDots.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels.
            lp.setMargins(8, 5, 8, 5);
            imageView.setLayoutParams(lp);
            indicatorDots[i] = imageView;
            if (i == 0)
                indicatorDots[i].setBackgroundResource(R.drawable.point_focused);
            else
                indicatorDots[i].setBackgroundResource(R.drawable.point_unfocused);
            indicatorLayout.addView(indicatorDots[i]);
        }
    }

    public void loadBannerImages() {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // Two extra pages at the ends let the pager wrap around
        bannerCount = banners.size() + 2;
        // Every page starts with the banner_default placeholder. bannerViews is appended to and
        // not cleared here, so callers clear it first, as BuyCarCallback does.
        for (int i = 0; i < bannerCount; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.banner_default));
            bannerViews.add(imageView);
        }

        bannerAdapter = new ImagePagerAdapter(getActivity(), bannerViews);

        for (int i = 0; i < bannerCount; i++) {
            // Only real pages load an image and get a click listener; page i shows banners.get(i -
            // 1). Pages 0 and bannerCount-1 get their bitmaps copied in by BannerLoadingListener.
            if (i > 0 && i < bannerCount - 1) {
                final HomeBanner banner = (HomeBanner) banners.get(i - 1);
                ImageLoader.getInstance().displayImage(banner.getBannerPic(),
                        (ImageView) bannerViews.get(i), AppConfig.optionsBanner,
                        new BannerLoadingListener(this, i));
                ((ImageView) bannerViews.get(i)).setOnClickListener(new BannerClickListener(this, banner));
            }
        }

    }

    /**
     * HomeDataParser fills banners, topAds and the splash ad list; BuyCarCallback then builds the
     * views from them.
     */
    public void requestBanners() {
        ApiClient.request(getActivity(), "home/banner/", null,
                new HomeDataParser(this), new BuyCarCallback(this));
    }

    void handleSplashAd(ArrayList splashAds) {
        // When there is no start ad, the cached "splashAd" entry and the cached splashAd.jpg file
        // are removed.
        if ((splashAds == null) || (splashAds.isEmpty())) {
            DataCache.getInstance().remove(false, "splashAd");
            File file = new File(getActivity().getCacheDir().getAbsolutePath() + "/splashAd.jpg");
            if (file.exists())
                file.delete();
        } else {
            // Only the first start ad counts. Its image is fetched with the domain prefixed when
            // nothing is cached or the cached picture differs; otherwise the first ad's JSON is
            // stored again under "splashAd".
            String cachedAdJson = DataCache.getInstance()
                    .get(false, "splashAd", null);
            if ((cachedAdJson == null) || (!JSON.parseObject(cachedAdJson, HomeBanner.class)
                    .getBannerPic().equals(((HomeBanner) splashAds.get(0))
                            .getBannerPic())))
                ImageLoader.getInstance().loadImage(AppConfig.globalParameter.getDomainName()
                        + ((HomeBanner) splashAds.get(0)).getBannerPic(), new SplashAdLoadingListener(this, splashAds));
            else
                DataCache.getInstance().put(false, "splashAd", JSON.toJSONString(splashAds.get(0)));
        }
    }


}

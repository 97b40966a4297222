/*
 * Full-screen image pager: the fragment reads a list of image URLs and a start index from its
 * arguments, and an inner adapter builds one page per URL. Each page starts its own Image Loader
 * request, and the request's callback fills that page's image view. Each page also carries its URL
 * as the view tag, so the shared long-click listener can offer to save it. One click listener and
 * one long-click listener, both holding the adapter, are shared by all pages and reach the
 * fragment through the adapter's fragment field.
 */
package com.miratro.haoche.widget.photo.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.miratro.haoche.R;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.ui.BaseFragment;

import java.util.ArrayList;

public class ImagePagerFragment extends BaseFragment {

    /**
     * Built once in onCreate, before any page exists, and passed to every page's load; RGB_565
     * stores two bytes per pixel instead of four, which halves the memory each decoded image
     * takes.
     */
    DisplayImageOptions displayOptions;

    ArrayList images = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments must be set: "images" is a serializable list whose items are cast to String
        // page by page, and "position" is the page shown first, defaulting to 0.
        ArrayList imageUrls = (ArrayList) getArguments().getSerializable("images");
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.setCurrentItem(getArguments().getInt("position", 0));

        return rootView;
    }

    class ImagePagerAdapter extends PagerAdapter {
        // 外部Fragment的引用，供各监听器使用
        final ImagePagerFragment fragment = ImagePagerFragment.this;
        private LayoutInflater inflater;
        private View.OnLongClickListener longClickListener;      
        private View.OnClickListener clickListener;
        
        ImagePagerAdapter() {
        	longClickListener = new LongClickSaveListener(this);
        	clickListener = new FinishClickListener(this);
        	
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
        	    
        		View pageView = inflater.inflate(R.layout.item_pager_image, container, false);
                assert pageView != null;
                final ImageView ivImage = (ImageView) pageView.findViewById(R.id.image);
                final ProgressBar spinner = (ProgressBar) pageView.findViewById(R.id.loading);

                String imageUrl = (String) images.get(position);
                // The target size is a square at the screen width, e.g. 1080 by 1080 on a
                // 1080-pixel-wide screen, whatever the page's real size.
                ImageLoader.getInstance().loadImage(imageUrl, new ImageSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth()),
                		displayOptions, 
                		new ImageLoadingCallback(this, spinner, ivImage));
                
                //加载图片时候长按可以保存图片
                pageView.setTag(images.get(position));
                // The tag set above is the URL that the long-click listener reads back.
                pageView.setOnClickListener(clickListener);
                pageView.setOnLongClickListener(longClickListener);
                    
                container.addView(pageView, 0);
                return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same instance.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Nothing is persisted; after recreation the pager rebuilds its pages from images and
            // the fragment arguments.
            return null;
        }
    }

}

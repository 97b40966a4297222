/*
 * Hosts the image pager fragment full screen and passes the intent extras on to it as its
 * arguments.
 */
package com.miratro.haoche.widget.photo.view;

import android.app.Fragment;
import android.os.Bundle;

import com.miratro.haoche.ui.BaseActivity;

/**
 * 承载ImagePagerFragment的图片浏览页面
 */
public class SimpleImageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String tag = ImagePagerFragment.class.getSimpleName();
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        // After recreation, the fragment the framework restored is found by its tag and reused
        // with its existing arguments; a new one is created only on a fresh start.
        if (fragment == null) {
            fragment = new ImagePagerFragment();
            fragment.setArguments(getIntent().getExtras());
        }

        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment, tag).commit();
    }
}

/*
 * Inflates three guide layouts into a list that an ImagePagerAdapter pages through, with only the
 * last page's submit button wired to onClick.
 */
package com.miratro.haoche.ui.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.miratro.haoche.R;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.ui.BaseActivity;
import com.miratro.haoche.ui.adapter.ImagePagerAdapter;
import com.miratro.haoche.ui.main.MainActivity;

import java.util.ArrayList;

/**
 * First-run guide pages. The start button on the last page opens MainActivity when the guide came
 * from the splash screen ("isFromSplash"), otherwise it only closes the guide.
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {
    private boolean isFromSplash;
    private ArrayList<View> pages = new ArrayList<View>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        isFromSplash = getIntent().getBooleanExtra("isFromSplash", false);

        pages.add(getLayoutInflater().inflate(R.layout.guide_page1_layout, null));
        pages.add(getLayoutInflater().inflate(R.layout.guide_page2_layout, null));
        View last = getLayoutInflater().inflate(R.layout.guide_page4_layout, null);
        // The listener is attached through the inflated view because the page is not yet in the
        // activity's hierarchy, so the activity's findViewById would not find it.
        last.findViewById(R.id.submit).setOnClickListener(this);
        pages.add(last);

        ((ViewPager) findViewById(R.id.guide)).setAdapter(new ImagePagerAdapter(this, pages));
    }

    @Override
    public void onClick(View v) {
        // Only the submit id is handled; any other click does nothing.
        switch (v.getId()) {
            case R.id.submit:
                if (isFromSplash) {
                    // With flags 0 and finishCaller true, MainActivity fades in and the guide
                    // leaves the back stack, so pressing back does not return to it.
                    ActivityNavigator.startWithFlags(this, MainActivity.class, null, 0, R.anim.fade_in, R.anim.fade_out, true);
                } else {
                    ActivityNavigator.finish(this);
                }
                break;
        }
    }
}

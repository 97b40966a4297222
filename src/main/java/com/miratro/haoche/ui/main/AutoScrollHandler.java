/*
 * Drives banner auto-scroll: each message moves the fragment's pager one page forward with
 * animation and re-posts message 2 after scrollInterval, so the chain repeats until its messages
 * are removed.
 */
package com.miratro.haoche.ui.main;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler
    extends Handler
{

    final BuyCarFragment fragment;

    AutoScrollHandler(BuyCarFragment buycarfragment)
    {
        fragment = buycarfragment;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        fragment.currentPosition = 1 + fragment.currentPosition;
        fragment.bannerPager.setCurrentItem(fragment.currentPosition, true);
        fragment.autoScrollHandler.sendEmptyMessageDelayed(2, fragment.scrollInterval);
    }
}

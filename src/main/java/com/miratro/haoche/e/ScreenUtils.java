/*
 * Holds a click debounce timer shared across the whole process, returns the screen width, and
 * formats a one-hour viewing slot.
 */
package com.miratro.haoche.e;

import com.miratro.haoche.MyApplication;

public class ScreenUtils {

    /**
     * One value for every caller, so a call within 500 ms of any earlier call counts as fast.
     */
    private static long lastClickTime;

    // 距上次调用不到 500 毫秒时为 true
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // This is updated even on fast clicks, so rapid repeated taps keep extending the window.
        lastClickTime = now;
        return fast;
    }

    public static int getScreenWidth() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 看车时间, 如 ("20150501", "1400") -> "05月01日 14:00~15:00" (时段为一小时, 同下单界面)
     */
    public static String formatDateTimeRange(String date, String time) {
        // The end hour is the start hour plus one, e.g. "0930" gives endHour 10 and "09:30~10:30".
        // time needs four digits and date eight characters, or substring throws.
        int endHour = Integer.parseInt(time.substring(0, 2)) + 1;
        String minute = time.substring(2, 4);
        return date.substring(4, 6) + "月" + date.substring(6, 8) + "日 "
                + time.substring(0, 2) + ":" + minute + "~"
                + (endHour < 10 ? "0" : "") + endHour + ":" + minute;
    }
}

/*
 * Formats date strings and turns a comma-separated path list into full image URLs.
 */
package com.miratro.haoche.e;

import com.miratro.haoche.AppConfig;

import java.util.ArrayList;

public class TextFormatUtils {

    // "2013-05-01" -> "2013年05月"
    public static String formatYearMonth(String date) {
        // Expects yyyy-MM-dd or longer text; shorter input throws.
        return date.substring(0, 4) + "年" + date.substring(5, 7) + "月";
    }

    // 逗号分隔的图片路径, 加上图片域名
    public static ArrayList<String> buildDomainUrls(String carOtherPhoto) {
        ArrayList<String> urls = new ArrayList<String>();
        // Empty pieces, e.g. from "a.jpg,,b.jpg" or a trailing comma, are skipped.
        for (String path : carOtherPhoto.split(",")) {
            if (path.length() > 0) {
                urls.add(AppConfig.globalParameter.getDomainName() + path);
            }
        }
        return urls;
    }
}

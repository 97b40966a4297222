/*
 * Converts Chinese text to uppercase, toneless pinyin with jpinyin for use as a sort key.
 */
package com.miratro.haoche.e;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public class PinyinUtils {

    // 城市名排序用的拼音 (按整个词的读音, 如 重庆 -> CHONGQING, 不带声调), 大写
    public static String toPinyin(String s) {
        try {
            return PinyinHelper.convertToPinyinString(s, "", PinyinFormat.WITHOUT_TONE).toUpperCase();
        } catch (PinyinException e) {
            // If the conversion fails, the input itself is uppercased, so sorting still gets a
            // key.
            return s.toUpperCase();
        }
    }
}

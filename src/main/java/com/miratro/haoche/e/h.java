package com.miratro.haoche.e;

import net.sourceforge.pinyin4j.PinyinHelper;

public class h {

    // 城市名排序用的拼音 (每个汉字取第一个读音, 去掉声调数字), 大写
    public static String b(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0].replaceAll("[0-9]", ""));
            } else {
                sb.append(c);
            }
        }
        return sb.toString().toUpperCase();
    }
}

/*
 * Data holder for an advertisement banner parsed with fastjson from the home response. The home
 * data parser prefixes bannerPic with the image domain after parsing, except for splash items.
 */
package com.miratro.haoche.entity;

/**
 * 首页广告
 */
public class HomeBanner {

    private String bannerPic;//图片地址
    private int bannerType;
    /**
     * Value 2 makes SingleBannerClickListener open clickUrl in a web view; other values do nothing
     * there.
     */
    private int clickType;
    private String clickUrl;//点击打开的链接

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}

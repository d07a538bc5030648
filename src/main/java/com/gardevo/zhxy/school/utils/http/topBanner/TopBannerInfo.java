package com.gardevo.zhxy.school.utils.http.topBanner;

/** One banner picture (top, middle or service banner) and the page it opens. */
public class TopBannerInfo {
    public String bannerImg;
    public String url;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getUrl() {
        return url;
    }
}

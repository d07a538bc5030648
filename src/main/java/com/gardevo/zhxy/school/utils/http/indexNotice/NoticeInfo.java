package com.gardevo.zhxy.school.utils.http.indexNotice;

/** One notice of the home ticker and the page it opens. */
public class NoticeInfo {
    public String title;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

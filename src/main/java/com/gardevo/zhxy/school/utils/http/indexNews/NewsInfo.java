package com.gardevo.zhxy.school.utils.http.indexNews;

/** One news item of the home list ("tittle" as the server names it). */
public class NewsInfo {
    public String tittle;
    public String image;
    public String columnName;
    public String publishTime;
    public String url;

    public String getTittle() {
        return tittle;
    }

    public String getImage() {
        return image;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUrl() {
        return url;
    }
}

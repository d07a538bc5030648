package com.gardevo.zhxy.school.utils.http.checkPassWord;

/** Whether the password was right, and the page that it opens. */
public class CheckPassWordInfo {
    public boolean flag;
    public String url;

    public boolean getFlag() {
        return flag;
    }

    public String getUrl() {
        return url;
    }
}

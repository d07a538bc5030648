package com.gardevo.zhxy.new_version.activity_web.web_inter;

import android.webkit.WebView;

public interface InterWebLoading {
    void loadStart();

    /**
     * 控制刷新当前页面
     */
    void controlReflush(String paras);

    /**
     * @param position 左边按钮或右边按钮
     * @param jsonStr  控制显示 当前页面 右上角按钮的文字，链接地址
     */
    void initTopRightBtn(int position, String jsonStr);

    void onPageFinished(WebView view, String title);

    void onProgressChanged(WebView view, int newProgress);

    /**
     * 标题
     *
     * @param title
     */
    void setPageTitle(String title);

    void shouldOverrideUrlLoading(WebView view, String json);

}

/*
 * Help and feedback screen. The body is a WebView driven through `ToolWebview`, and a button opens
 * a second page in `ActivityWebTitle` with the feedback title. `onCreate` sets the layout before
 * `initView`, because `initView` looks up views from it. `initEvent` runs after `initView` because
 * it attaches its listener to `feedbackButton`, which `initView` assigns.
 */
package com.gardevo.zhxy.new_version.activty_help_feedback;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.gardevo.zhxy.R;
import app.card.UrlUtils;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.new_version.activity_web.web_inter.ToolWebview;
import app.base.BaseActivity;

public class ActivityHelpFeedback extends BaseActivity {

    public Button feedbackButton;
    public WebView webView;
    public ToolWebview toolWebview = new ToolWebview();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.help_feekback));
        setContentView(R.layout.activity_help_feekback);
        initView();
        initEvent();
    }

    public final void initEvent() {
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both page URLs are the shared base URL from `UrlUtils` plus a fixed path, so
                // switching the base URL moves both pages.
                String url = UrlUtils.getBaseUrl() + "/h/IPLATFORMIM_V61IB8KA";
                ActivityWebTitle.toWebTitle(ActivityHelpFeedback.this, url, getString(R.string.my_feekback));
            }
        });
    }

    public final void initView() {
        feedbackButton = findViewById(R.id.btnFeedback);
        webView = findViewById(R.id.webVeiw);
        // `init`, `initWebView` and `setWebJsListener` all run before `loadUrl`, so the first page
        // loads into the already prepared WebView.
        toolWebview.init(this);
        toolWebview.initWebView(webView);
        toolWebview.setWebJsListener();
        String url = UrlUtils.getBaseUrl() + "/h/IPLATFORMIM_6TIL54JF";
        toolWebview.loadUrl(url);
    }
}

/*
 * Shows a web page in a fragment with a header bar, pull-to-refresh, a progress bar and a dark
 * overlay that appears once the page has navigated away from its start address. onCreateView
 * builds the views through initViews, which passes the WebView to a ToolWebview helper and
 * registers one loading listener; onActivityCreated then reads the start address and loads it. The
 * listener callbacks are where most state changes happen: the title text, the progress bar, the
 * refresh spinner, the top-right button and the overlay. Call setHideHeader before the view is
 * created, because initViews reads hideHeader only once.
 */
package app.main.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.web_inter.InterWebLoading;
import com.gardevo.zhxy.new_version.activity_web.web_inter.ToolWebview;
import com.gardevo.zhxy.utils.LogUtil;
import com.gardevo.zhxy.widget.MyWebView;

import g.i.a.i.bean.ItemStub;
import org.greenrobot.eventbus.Subscribe;

public class MainWebFragment extends Fragment {

    public TextView titleView;
    public ImageView moreButton;
    public MyWebView webView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    public ImageView maskView;
    public RelativeLayout headLayout;
    public View seatView;
    /**
     * Read only in initViews, so changing it after the view exists has no effect until the view is
     * created again.
     */
    public boolean hideHeader = false;


    /**
     * Start address, taken from the "url" argument; every navigated URL is compared against it to
     * decide whether the overlay is shown.
     */
    public String webUrl;


    public ToolWebview webTool =  new ToolWebview();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_web, null);
        initViews(v);
        return v;
    }


    /**
     * Returns true when the press was used to step back in the WebView history; false tells the
     * caller to handle the press itself. The overlay is hidden once no earlier entry remains.
     */
    public boolean handleBackPress(){
        if(webView.canGoBack()){
            webView.goBack();
            // Checked again after stepping back, so the overlay goes away as soon as the first
            // history entry is reached.
            if (!webView.canGoBack())
                maskView.setVisibility(View.GONE);
            return true;
        }
        maskView.setVisibility(View.GONE);
        return false;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Only a "url" key replaces webUrl; without it, whatever value webUrl already holds is
        // loaded.
        if(bundle.containsKey("url")){
            webUrl = bundle.getString("url");
        }
        loadMainUrl();
    }


    /**
     * Called through EventBus for each ItemStub event, which reloads the start page.
     */
    @Subscribe
    public void onChangeOrg(ItemStub orgChange) {
        loadMainUrl();
    }

    public final void loadMainUrl(){
        // The bar is hidden again when onProgressChanged reports 100.
        progressBar.setVisibility(View.VISIBLE);
        webTool.loadMainWeb(webUrl);
    }



    public void setHideHeader(boolean value){
        hideHeader = value;
    }

    public final void initViews(View v){
        titleView = v.findViewById(R.id.title_view);
        headLayout = v.findViewById(R.id.rlHead);
        seatView = v.findViewById(R.id.viewSeat);
        // Exactly one of the header and the seat view is visible.
        if(hideHeader){
            headLayout.setVisibility(View.GONE);
            seatView.setVisibility(View.VISIBLE);
        }else {
            headLayout.setVisibility(View.VISIBLE);
            seatView.setVisibility(View.GONE);
        }
        maskView = v.findViewById(R.id.main_black);
        refreshLayout = v.findViewById(R.id.refresh_view);
        moreButton = v.findViewById(R.id.mainMore);
        webView = v.findViewById(R.id.web_view_main);
        maskView.setVisibility(View.GONE);
        // Tapping the overlay steps back the same way handleBackPress does.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(webView.canGoBack()){
                    webView.goBack();
                    if (!webView.canGoBack())
                        maskView.setVisibility(View.GONE);
                }else {
                    maskView.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMainUrl();
            }
        });
        // The refresh layout checks its own scroll offset here, not the WebView's; the scroll
        // listener below is what stops pulling while the page is scrolled down.
        refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return refreshLayout.getScrollY()>0;
            }
        });

        webView.setOnScrollListener(new MyWebView.OnScrollListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Pull-to-refresh works only at the top of the page: scrollY 240 disables it and
                // scrollY 0 enables it again.
                if(scrollY==0){
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
        progressBar = v.findViewById(R.id.progress_main);
        // The helper gets the fragment first, then the WebView, then its JS bridge, and finally
        // the loading listener.
        webTool.init(this);
        webTool.initWebView(webView);
        webTool.setWebJsListener();
        webTool.setWebLoaingListenr(new InterWebLoading() {


            @Override
            public void loadStart() {

            }

            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {
                String urltemp = url;
                if(url.startsWith("http:")){
                    urltemp = url.replace("http", "");
                } else if(url.startsWith("https:")){
                    urltemp = url.replace("https", "");
                }
                if(url.endsWith("/")){
                    urltemp = urltemp.substring(0, urltemp.length() - 1);
                }
                String firsr = webUrl;

                if(firsr.startsWith("http:")){
                    firsr = firsr.replace("http", "");
                } else if(firsr.startsWith("https:")){
                    firsr = firsr.replace("https", "");
                }
                if(firsr.endsWith("/")){
                    firsr =  firsr.substring(0, firsr.length() - 1);
                }
                LogUtil.info("dbg_mian",urltemp+"  "+firsr);
                if(urltemp.equals(firsr)){
                    maskView.setVisibility(View.GONE);
                }else {
                    // Any address that differs from the start page shows the overlay, which taps
                    // or back presses then step back through.
                    maskView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a complete load hides the progress bar, stops the refresh spinner and takes
                // the page title; an empty title leaves the old text in place.
                if (newProgress==100) {
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setText(title);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }

            @Override
            public void initTopRightBtn(int type, String title) {
                // Type 1 shows the button, and a tap is passed on to the helper; any other type
                // hides it.
                if(type==1){
                    moreButton.setVisibility(View.VISIBLE);
                    moreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webTool.clickTopRight();
                        }
                    });
                }else {
                    moreButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void controlReflush(String flag) {
                // Flag "1" disables pull-to-refresh and any other value enables it, though the
                // next scroll event can change this again.
                if(flag.equals("1")){
                    refreshLayout.setEnabled(false);
                }else {
                    refreshLayout.setEnabled(true);
                }
            }

            @Override
            public void setPageTitle(String title) {
                titleView.setText(title);
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so that requests started through the web helper reach it.
        webTool.onActivityResult(requestCode, resultCode, data);
    }
}

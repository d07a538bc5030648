/*
 * Builds the school home screen from five independent requests: a service menu grid, a top image
 * banner, rotating notice titles, a middle banner and a news list. Each request replaces its list
 * and view on success or toasts the error text. A scroll listener fades the top banner and swaps
 * the search bar between transparent and solid styles. EventBus delivers banner clicks and a
 * loading item between registration in loadData and removal in onDestroyView. The scan button runs
 * a permission request, then the scanner, then opens the scanned text as a web page, and the
 * unread count reloads on each resume.
 */
package com.gardevo.zhxy.school.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.to.aboomy.banner.Banner;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.new_version.z_xing.android.CaptureActivity;
import com.gardevo.zhxy.school.activity.SchoolHomeActivity;
import com.gardevo.zhxy.school.activity.SchoolMessageActivity;
import com.gardevo.zhxy.school.activity.SchoolSearchActivity;
import com.gardevo.zhxy.school.adapter.SchoolMenuAdapter;
import com.gardevo.zhxy.school.adapter.SchoolNewsAdapter;
import com.gardevo.zhxy.school.holder.ImageHolderCreator;
import com.gardevo.zhxy.school.holder.MidImageHolderCreator;
import com.gardevo.zhxy.school.utils.SchoolConstant;
import com.gardevo.zhxy.school.utils.http.getMsgNum.GetMsgNumDown;
import com.gardevo.zhxy.school.utils.http.getMsgNum.GetMsgNumUp;
import com.gardevo.zhxy.school.utils.http.indexNews.IndexNewsDown;
import com.gardevo.zhxy.school.utils.http.indexNews.IndexNewsUp;
import com.gardevo.zhxy.school.utils.http.indexNews.NewsInfo;
import com.gardevo.zhxy.school.utils.http.indexNotice.IndexNoticeDown;
import com.gardevo.zhxy.school.utils.http.indexNotice.IndexNoticeUp;
import com.gardevo.zhxy.school.utils.http.indexNotice.NoticeInfo;
import com.gardevo.zhxy.school.utils.http.indexService.IndexServiceDown;
import com.gardevo.zhxy.school.utils.http.indexService.IndexServiceInfo;
import com.gardevo.zhxy.school.utils.http.indexService.IndexServiceUp;
import com.gardevo.zhxy.school.utils.http.midBanner.MidBannerDown;
import com.gardevo.zhxy.school.utils.http.midBanner.MidBannerUp;
import com.gardevo.zhxy.school.utils.http.topBanner.TopBannerDown;
import com.gardevo.zhxy.school.utils.http.topBanner.TopBannerInfo;
import com.gardevo.zhxy.school.utils.http.topBanner.TopBannerUp;
import com.gardevo.zhxy.school.view.NumImageView;

import com.bumptech.glide.Glide;
import ui.indicator.IndicatorView;
import app.userinfo.DensityUtil;
import g.i.a.i.bean.LoadingItem;
import lib.common.core.util.event.MidBannerClickEvent;
import lib.common.core.util.event.TopBannerClickEvent;
import app.card.BusinessCardManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 学校首页
 */

public class SchoolHomeFragment extends LazyLoadFragment {
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.rvMenu)
    public RecyclerView rvMenu;
    @BindView(R.id.midBanner)
    public Banner midBanner;
    @BindView(R.id.vfNotice)
    public ViewFlipper vfNotice;
    @BindView(R.id.rvNews)
    public RecyclerView rvNews;
    @BindView(R.id.topPlaceholder)
    public View topPlaceholder;
    @BindView(R.id.svPage)
    public NestedScrollView svPage;
    @BindView(R.id.rlSearch)
    public RelativeLayout rlSearch;
    @BindView(R.id.tvSearch)
    public TextView tvSearch;
    @BindView(R.id.ivScan)
    public ImageView ivScan;
    @BindView(R.id.ivNum)
    public NumImageView ivNum;

    /**
     * Pixel height of the top banner area, 130 dp converted by DensityUtil; the scroll fade is
     * measured against it.
     */
    public int topBannerHeight;
    /**
     * topBannerHeight minus the current scroll offset, recomputed on every scroll change.
     */
    public int distanceHeight = 0;

    /**
     * Each list is replaced by the server's list on a successful response; click handlers index
     * into whichever list is current.
     */
    public List<TopBannerInfo> topBannerInfoList = new ArrayList<>();
    public List<TopBannerInfo> midBannerInfoList = new ArrayList<>();
    public List<NoticeInfo> noticeInfoList = new ArrayList<>();
    public List<IndexServiceInfo> serviceInfoList = new ArrayList<>();
    public List<NewsInfo> newsInfoList = new ArrayList<>();


    public SchoolMenuAdapter menuAdapter;
    public SchoolNewsAdapter newsAdapter;

    @Override
    public void loadData() {
        // Must run once per view: EventBus throws if this instance is already registered, and it
        // is only unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        initData();
        initEvent();

        // initEvent runs after initData, so topBannerHeight is already set when the scroll
        // listener first reads it.
        initView();
    }

    @Override
    public void realTimeRefresh() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_school_home;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Hidden at first because the page starts unscrolled, where the search bar sits over a
        // fully visible banner.
        topPlaceholder.setAlpha(0);
    }

    private void initData() {
        initMenu();
        initBanner();
        initNotice();
        initMidBanner();
        initNews();

        topBannerHeight = DensityUtil.dp2px(getContext(), 130);
    }

    private void initEvent() {
        svPage.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Worked example with topBannerHeight 390: scrollY 0 gives 390 and alpha 1.0, the
                // transparent style; scrollY 234 gives 156 and alpha 0.4, the gray solid style
                // with bar alpha 0.6; scrollY 390 or more gives 0 or less and the last branch.
                distanceHeight = topBannerHeight - scrollY;
                if(distanceHeight>0){
                    // Multiplying by 1.0f forces float division; integer division would give 0 for
                    // every distance below the full height.
                    float alpha = distanceHeight/(topBannerHeight*1.0f);
                    banner.setAlpha(alpha);
                    // Below half visibility the bar and placeholder fade in inversely to the
                    // banner and switch to the gray background and gray icons.
                    if(alpha<0.5){
                        rlSearch.setAlpha(1-alpha);
                        topPlaceholder.setAlpha(1-alpha);

                        rlSearch.setBackground(getResources().getDrawable(R.color.card_01));
                        tvSearch.setBackground(getResources().getDrawable(R.drawable.bg_search_gray_text));
                        Glide.with(getContext())
                                .load(Integer.valueOf(R.mipmap.icon_cchool_gray_scan))
                                .error(R.mipmap.icon_cchool_gray_scan)
                                .placeholder(R.mipmap.icon_cchool_gray_scan)
                                .into(ivScan);
                        Glide.with(getContext())
                                .load(Integer.valueOf(R.mipmap.icon_school_gray_notice))
                                .error(R.mipmap.icon_school_gray_notice)
                                .placeholder(R.mipmap.icon_school_gray_notice)
                                .into(ivNum);
                    }else {
                        // At half visibility or more the placeholder is hidden, and the bar
                        // follows the banner's alpha with a transparent background and the light
                        // icons.
                        topPlaceholder.setAlpha(0);
                        rlSearch.setAlpha(alpha);
                        tvSearch.setBackground(getResources().getDrawable(R.drawable.bg_search_text));
                        rlSearch.setBackground(getResources().getDrawable(R.color.transparent));
                        Glide.with(getContext())
                                .load(Integer.valueOf(R.mipmap.icon_school_scan))
                                .error(R.mipmap.icon_school_scan)
                                .placeholder(R.mipmap.icon_school_scan)
                                .into(ivScan);
                        Glide.with(getContext())
                                .load(Integer.valueOf(R.mipmap.icon_school_message))
                                .error(R.mipmap.icon_school_message)
                                .placeholder(R.mipmap.icon_school_message)
                                .into(ivNum);

                    }
                }else {
                    // Scrolled past the banner: bar and placeholder fully opaque, banner
                    // invisible; backgrounds and icons keep whatever the last in-range branch set.
                    topPlaceholder.setAlpha(1);
                    rlSearch.setAlpha(1);
                    banner.setAlpha(0);
                }
            }
        });
    }

    private void initBanner() {
        // Indicator centered at the bottom of the banner, 20 dp above its edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = DensityUtil.dp2px(getContext(), 20);

        TopBannerUp topBanner = new TopBannerUp();
        topBanner.start(new TopBannerDown(), response -> {
            // The response can arrive after the fragment has detached; without a Context the
            // indicator and colors below can't be built.
            if (getContext() == null) return;
            TopBannerDown rec = (TopBannerDown)response;
            if (response.code == 0) {
                topBannerInfoList = rec.bannerInfo;
                List<String> urlList = new ArrayList<>();
                // URLs are collected in list order, so a banner page position equals an index into
                // topBannerInfoList, which the TopBannerClickEvent handler relies on.
                for (int i = 0; i < topBannerInfoList.size(); i++) {
                    urlList.add(topBannerInfoList.get(i).getBannerImg());
                }

                IndicatorView indicator = new IndicatorView(getContext());
                indicator.setRadius((float) DensityUtil.dp2px(getContext(), 4));
                indicator.setIndicatorColor(getContext().getResources().getColor(R.color.school_indicator_color));
                indicator.setSelectorColor(getContext().getResources().getColor(R.color.school_text_01));
                banner.setIndicator(indicator.setParams(params));
                // Pages turn every 5000 ms.
                banner.setAutoTurningTime(5000L);
                banner.setHolderCreator(new ImageHolderCreator());
                banner.setPages(urlList);
            } else {
                showToast(response.errStr);
            }
        });
    }

    private void initMenu() {
        IndexServiceUp serviceInfo = new IndexServiceUp();
        serviceInfo.start(new IndexServiceDown(), response -> {
            IndexServiceDown rec = (IndexServiceDown) response;
            if (response.code == 0) {
                serviceInfoList = rec.list;
                menuAdapter = new SchoolMenuAdapter(serviceInfoList, getActivity());
                // Four menu items per row.
                rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
                rvMenu.setAdapter(menuAdapter);
                menuAdapter.notifyDataSetChanged();
            } else {
                showToast(response.errStr);
            }
        });
    }

    private void initNotice() {
        IndexNoticeUp indexNoticeUp = new IndexNoticeUp();
        indexNoticeUp.start(new IndexNoticeDown(), response -> {
            IndexNoticeDown rec = (IndexNoticeDown) response;
            if (response.code == 0) {
                noticeInfoList = rec.list;
                setNoticeViews();
            } else {
                showToast(response.errStr);
            }
        });
    }

    private void setNoticeViews() {
        // Cleared first so a refresh replaces the notice rows instead of appending a second set.
        vfNotice.removeAllViews();
        // With an empty list the flipper stays empty and flipping is never started.
        if (noticeInfoList.size() > 0) {
            for (int i = 0; i < noticeInfoList.size(); i++) {
                // Copy of i for the click lambda, which needs an effectively final value.
                int position = i;
                View itemView = View.inflate(getContext(), R.layout.view_school_notice_text, null);
                TextView tvNotice = itemView.findViewById(R.id.tvNotice);
                tvNotice.setText(noticeInfoList.get(i).getTitle());
                tvNotice.setOnClickListener(v->{
                    ActivityWebTitle.toWebTitle(getActivity(), noticeInfoList.get(position).getUrl(),"");
                });
                vfNotice.addView(itemView);
            }
            vfNotice.setDisplayedChild(0);
            vfNotice.setInAnimation(getContext(), R.anim.notice_in);
            vfNotice.setOutAnimation(getContext(), R.anim.notice_out);
            vfNotice.setAutoStart(true);
            // 5 * 1000 ms: each notice stays for five seconds before the next slides in.
            vfNotice.setFlipInterval(5 * 1000);
            vfNotice.startFlipping();
        }
    }

    private void initMidBanner() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This indicator sits at the bottom right with 4 dp margins, with smaller, closer dots
        // than the top banner's.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = DensityUtil.dp2px(getContext(), 4);
        params.rightMargin = DensityUtil.dp2px(getContext(),4);

        MidBannerUp midBannerUp = new MidBannerUp();
        midBannerUp.start(new MidBannerDown(), response -> {
            MidBannerDown rec = (MidBannerDown) response;
            if (response.code == 0) {
                midBannerInfoList = rec.bannerInfo;
                List<String> urlList = new ArrayList<>();
                for (int i = 0; i < midBannerInfoList.size(); i++) {
                    urlList.add(midBannerInfoList.get(i).getBannerImg());
                }
                IndicatorView indicator = new IndicatorView(getContext());
                indicator.setRadius((float) DensityUtil.dp2px(getContext(), 2));
                indicator.setSpacing(DensityUtil.dp2px(getContext(), 2)*1.0F);
                indicator.setIndicatorColor(getContext().getResources().getColor(R.color.school_indicator_color));
                indicator.setSelectorColor(getContext().getResources().getColor(R.color.school_text_01));
                midBanner.setIndicator(indicator.setParams(params));
                // Pages turn every 3000 ms, faster than the top banner.
                midBanner.setAutoTurningTime(3000L);
                midBanner.setHolderCreator(new MidImageHolderCreator());
                midBanner.setPages(urlList);
            } else {
                showToast(response.errStr);
            }
        });
    }

    private void initNews() {
        IndexNewsUp indexNewsUp = new IndexNewsUp();
        indexNewsUp.start(new IndexNewsDown(), response -> {
            IndexNewsDown rec = (IndexNewsDown) response;
            if (response.code == 0) {
                newsInfoList = rec.list;
                newsAdapter = new SchoolNewsAdapter(newsInfoList, getActivity());
                rvNews.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                rvNews.setAdapter(newsAdapter);
                newsAdapter.notifyDataSetChanged();
            } else {
                showToast(response.errStr);
            }
        });
    }

    /**
     * Reissues every load plus the unread count; the spinner is stopped right after the requests
     * are started, not from their callbacks.
     */
    public void refresh(SwipeRefreshLayout refreshView){
        initMenu();
        initBanner();
        initNotice();
        initMidBanner();
        initNews();
        getMsgNum();

        refreshView.setRefreshing(false);
    }


    private void getMsgNum() {
        GetMsgNumUp msgNumUp = new GetMsgNumUp();
        // User id taken from the BusinessCardManager singleton's user info.
        msgNumUp.userId = BusinessCardManager.getInstance().getUseInfo().getUserId();
        msgNumUp.start(new GetMsgNumDown(), response -> {
            // A failed count response is ignored without a toast, leaving the badge at its
            // previous number.
            if (response.code == 0) {
                GetMsgNumDown rec = (GetMsgNumDown) response;
                ivNum.setNum(rec.num);
            }
        });
    }

    /**
     * 获取读写sd卡的权限
     * @param req 请求码
     */
    public void getWritePre(int req){
        // The request code comes back in onRequestPermissionsResult, where only 104 is handled.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopBannerClickEvent event) {
        int position = event.position;
        // position comes from the event and indexes the list last loaded for the top banner.
        ActivityWebTitle.toWebTitle(getActivity(), topBannerInfoList.get(position).getUrl(),"");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MidBannerClickEvent event) {
        int position = event.position;
        ActivityWebTitle.toWebTitle(getActivity(), midBannerInfoList.get(position).getUrl(),"");
    }

    /**
     * Switches the host to fragment index 1; the host must be a SchoolHomeActivity or the cast
     * throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadingItem event) {
        ((SchoolHomeActivity)getActivity()).showFragment(1);
    }

    @OnClick({R.id.ivNotice, R.id.ivNum, R.id.tvSearch, R.id.ivScan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivNotice:
                ActivityWebTitle.toWebTitle(getActivity(), SchoolConstant.HOME_NOTICE,"");
                break;
            case R.id.ivNum:
                Intent i = new Intent(getActivity(), SchoolMessageActivity.class);
                getActivity().startActivity(i);
                break;
            case R.id.tvSearch:
                Intent intent = new Intent(getActivity(), SchoolSearchActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ivScan:
                // Starts the scanner at once when all three permissions are held; otherwise
                // requests them with code 104, and onRequestPermissionsResult starts it if all are
                // granted.
                if (hasPermission(getContext())) {
                    // 1002 is the request code that onActivityResult checks for the scan result.
                    CaptureActivity.start(this,"black",1002);
                }else {
                    getWritePre(104);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume, including on return from the message screen opened by ivNum.
        getMsgNum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scanner result is handled: the text from the "context" extra is
        // trimmed and opened as a web page address.
        if(requestCode == 1002 && resultCode == Activity.RESULT_OK){
            //显示扫描到的内容
           String qrCode = data.getStringExtra("context").trim();
           ActivityWebTitle.toWebTitle(getActivity(),qrCode,"");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 104:
                // The scanner is launched only when every requested permission is granted; any
                // denial ends the flow here.
                if (allGranted(grantResults))
                    CaptureActivity.start(this,"black",1002);
                break;
        }
    }

    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        // An empty result array, as when the request is interrupted, counts as not granted.
        return grantResults.length > 0;
    }
}

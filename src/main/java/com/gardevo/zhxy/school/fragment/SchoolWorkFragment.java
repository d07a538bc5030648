/*
 * Fills the work tab from three independent server requests: the banner pages, the newest services
 * in a four-column grid, and every service grouped by type. loadData, on the first resume of a
 * view, finds the views and starts all three. Showing the tab again reloads nothing; only refresh
 * starts the requests again. Each callback decrements a shared count of loads in flight, and the
 * swipe spinner handed to refresh stops once that count reaches zero. Callbacks skip the view work
 * when the fragment is no longer attached.
 */
package com.gardevo.zhxy.school.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.school.adapter.SchoolNewServiceAdapter;
import com.gardevo.zhxy.school.adapter.SchoolServiceAdapter;
import com.gardevo.zhxy.school.holder.ImageHolderCreator;
import com.gardevo.zhxy.school.utils.http.getNewService.GetNewServiceDown;
import com.gardevo.zhxy.school.utils.http.getNewService.GetNewServiceUp;
import com.gardevo.zhxy.school.utils.http.getService.AllServiceInfo;
import com.gardevo.zhxy.school.utils.http.getService.GetServiceDown;
import com.gardevo.zhxy.school.utils.http.getService.GetServiceUp;
import com.gardevo.zhxy.school.utils.http.serviceSwiper.ServiceSwiperDown;
import com.gardevo.zhxy.school.utils.http.serviceSwiper.ServiceSwiperUp;
import com.gardevo.zhxy.school.utils.http.topBanner.TopBannerInfo;
import com.to.aboomy.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import ui.indicator.IndicatorView;

/**
 * The work tab: the service banner, the newest services, and every service grouped by its type.
 * Tapping a service records its use and opens its page.
 */
public class SchoolWorkFragment extends LazyLoadFragment {

    public Banner serviceBanner;
    public RecyclerView rvNewService;
    public LinearLayout layoutAllService;
    /**
     * Replaced by each banner answer; the page click handler reads it at tap time, so a position
     * indexes the latest list.
     */
    public List<TopBannerInfo> bannerInfoList = new ArrayList<>();
    private SwipeRefreshLayout pendingRefreshView;
    /**
     * Loads in flight across all loadAll calls. A refresh while the first load still runs adds to
     * the count, so its spinner waits for every callback, e.g. 3 + 3 = 6.
     */
    private int pendingLoads;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_school_work;
    }

    @Override
    public void loadData() {
        serviceBanner = mRootView.findViewById(R.id.serviceBanner);
        rvNewService = mRootView.findViewById(R.id.rvNewService);
        layoutAllService = mRootView.findViewById(R.id.layoutAllService);
        // The grid manager is set once here, before loadAll, so the adapter set when the answer
        // arrives already has a manager.
        rvNewService.setLayoutManager(new GridLayoutManager(getContext(), 4));
        loadAll();
    }

    @Override
    public void realTimeRefresh() {
    }

    public void refresh(SwipeRefreshLayout refreshView) {
        // Without a view there is nothing to fill, so the spinner stops at once and no request is
        // made.
        if (mRootView != null) {
            pendingRefreshView = refreshView;
            loadAll();
        } else {
            refreshView.setRefreshing(false);
        }
    }

    private void loadAll() {
        // All three are counted before any request starts, so one callback cannot bring the count
        // to zero while the other requests are still unsent.
        pendingLoads += 3;
        loadBanner();
        loadNewServices();
        loadAllServices();
    }

    private void onLoadFinished() {
        // Trace for one refresh: the count goes 3, then 2, 1, 0 as the callbacks land. At 0 the
        // spinner stops and is forgotten, so a later load does not touch it.
        pendingLoads--;
        if (pendingLoads <= 0 && pendingRefreshView != null) {
            pendingRefreshView.setRefreshing(false);
            pendingRefreshView = null;
        }
    }

    private void loadBanner() {
        new ServiceSwiperUp().start(new ServiceSwiperDown(), result -> {
            // Counted first, before the result checks, so a failed or late answer still lets the
            // spinner stop.
            onLoadFinished();
            // getContext and getResources below need an attached fragment, hence the isAdded
            // check.
            if (result.code != 0 || !isAdded()) {
                return;
            }
            bannerInfoList = ((ServiceSwiperDown) result).bannerInfo;
            List<String> urls = new ArrayList<>();
            // urls keeps the order of bannerInfoList, so page position i maps to
            // bannerInfoList.get(i) in the click handler.
            for (TopBannerInfo info : bannerInfoList) {
                urls.add(info.getBannerImg());
            }
            IndicatorView indicator = new IndicatorView(getContext());
            indicator.setIndicatorColor(getResources().getColor(R.color.school_indicator_color));
            indicator.setSelectorColor(getResources().getColor(R.color.school_text_01));
            serviceBanner.setIndicator(indicator);
            serviceBanner.setAutoTurningTime(5000L);
            // Overrides the event posting of ImageHolderCreator: a tap on this banner opens the
            // page's url directly, with an empty title.
            serviceBanner.setHolderCreator(new ImageHolderCreator() {
                @Override
                public void onPageClick(int position) {
                    ActivityWebTitle.toWebTitle(getActivity(), bannerInfoList.get(position).getUrl(), "");
                }
            });
            serviceBanner.setPages(urls);
        });
    }

    private void loadNewServices() {
        new GetNewServiceUp().start(new GetNewServiceDown(), result -> {
            onLoadFinished();
            if (result.code == 0 && isAdded()) {
                rvNewService.setAdapter(new SchoolNewServiceAdapter(((GetNewServiceDown) result).list, getActivity()));
            } else if (result.code != 0) {
                showToast(result.errStr);
            }
        });
    }

    private void loadAllServices() {
        new GetServiceUp().start(new GetServiceDown(), result -> {
            onLoadFinished();
            if (result.code != 0 || !isAdded()) {
                return;
            }
            // Cleared first, so a refresh replaces the groups instead of appending a second set.
            layoutAllService.removeAllViews();
            for (AllServiceInfo type : ((GetServiceDown) result).list) {
                TextView title = new TextView(getContext());
                title.setText(type.typeName);
                title.setTextColor(getResources().getColor(R.color.school_text_01));
                // setPadding takes pixels: 24 on the left, top and right, and 8 below, so the
                // title sits close to its grid.
                title.setPadding(24, 24, 24, 8);
                layoutAllService.addView(title);
                // Each type gets its own four-column grid under its title.
                RecyclerView services = new RecyclerView(getContext());
                services.setLayoutManager(new GridLayoutManager(getContext(), 4));
                services.setAdapter(new SchoolServiceAdapter(type.services, getActivity()));
                layoutAllService.addView(services);
            }
        });
    }
}

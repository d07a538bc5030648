/*
 * Shows the work screen: a banner pager above a list of sections, both filled by WorkPresenter
 * from one home request. loadData runs when the activity is created, on pull-to-refresh, after the
 * more page returns RESULT_OK, and on an organisation change event. A Handler message advances the
 * banner every 3000 ms and reposts itself, while resume, pause, hide and touch start or stop that
 * chain. The items and bannerUrls lists are shared by reference with their adapters, so they are
 * cleared and refilled in place and never replaced.
 */
package app.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;

import app.base.BaseFragment;
import g.i.a.i.bean.ItemStub;
import app.card.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WorkFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ImageView moreButton;
    private WorkPresenter presenter;
    private TextView titleText;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private ImageView backButton;
    private SwipeRefreshLayout refreshView;
    private WorkAdapter adapter;
    private List<WorkSection> items = new ArrayList<>();
    private int webRequestCode = 3312;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout attributes are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_my_work, null);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.loadData();
    }

    private void initViews(View view) {
        // The banner is set up first and the presenter is created here, ahead of
        // onActivityCreated, which calls loadData on it.
        initBanner(view);
        presenter = new WorkPresenter(this);

        titleText = (TextView) view.findViewById(R.id.titleWrolk);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.emptyLayout);
        emptyText = (TextView) view.findViewById(R.id.textEmpty);
        backButton = (ImageView) view.findViewById(R.id.work_black);
        refreshView = (SwipeRefreshLayout) view.findViewById(R.id.refresh_view);
        moreButton = (ImageView) view.findViewById(R.id.worlkMore);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new WorkAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoreWeb();
            }
        });

    }

    private void openMoreWeb() {
        // The more page URL is the zhxy.work_url system property, or a fixed default, followed by
        // UrlUtils.imagePathPrefix; webRequestCode 3312 lets onActivityResult recognise its
        // return.
        ActivityWebTitle.toWebTitleResult(WorkFragment.this, System.getProperty("zhxy.work_url", "http://203.0.113.10:7380") + UrlUtils.imagePathPrefix, webRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the more page reloads the data.
        if (requestCode == webRequestCode && resultCode == Activity.RESULT_OK) {
            presenter.loadData();
        }
    }

    public void showItems(List<WorkSection> dl) {
        items.clear();
        items.addAll(dl);
        refreshView.setRefreshing(false);
        adapter.notifyDataSetChanged();
        // An empty list leaves the empty layout as it was, so an earlier error message stays
        // visible.
        if (dl.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public void showEmpty(String str) {
        // The list is cleared before the message shows, so stale sections do not remain behind it.
        items.clear();
        refreshView.setRefreshing(false);
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(str);
    }

    /**
     * Called by EventBus when an ItemStub is posted while this fragment is registered; the list is
     * emptied at once so old sections disappear before the new request returns.
     */
    @Subscribe
    public void onChangeOrg(ItemStub orgChange) {
        items.clear();
        adapter.notifyDataSetChanged();
        presenter.loadData();
    }

    private ViewPager bannerPager;
    private BannerPagerAdapter bannerAdapter;
    /**
     * A message with what 0 reaches this handler, which steps the pager one page ahead and
     * reposts, forming the auto-scroll loop.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int current = bannerPager.getCurrentItem();

            // An index above 10000 restarts from 0 before the step.
            if (current > 10000) {
                current = 0;
            }
            bannerPager.setCurrentItem(current + 1);
            startAutoScroll();
        }
    };
    private List<String> bannerUrls = new ArrayList<>();

    public void showBanners(List<String> pic) {
        bannerUrls.clear();
        bannerUrls.addAll(pic);
        // The pager is told that the list changed, so the new page count takes effect.
        bannerAdapter.notifyDataSetChanged();
        if (bannerUrls.size() > 0) {
            // The start page sits just below 5000 on the last URL, so the first step lands on the
            // first URL with plenty of room either way. Example: 3 URLs give 5000 - 2 - 1 = 4997,
            // index 4997 % 3 = 2, and the next page 4998 maps to index 0.
            bannerPager.setCurrentItem(5000 - 5000 % bannerUrls.size() - 1);
        }
        startAutoScroll();
    }

    public void startAutoScroll() {
        // Removing pending messages first keeps only one delayed step queued, however often this
        // is called.
        autoScrollHandler.removeMessages(0);
        autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is resumed without restarting the loop; onHiddenChanged starts it once
        // the fragment is shown.
        if (!isHidden()) {
            startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    public void stopAutoScroll() {
        autoScrollHandler.removeMessages(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    private void initBanner(View view) {
        bannerPager = (ViewPager) view.findViewById(R.id.bannerPager);
        bannerAdapter = new BannerPagerAdapter(bannerUrls);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Holding a finger on the pager stops auto-scroll and lifting it restarts the 3000
                // ms delay; returning false leaves the touch to the ViewPager for swiping.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startAutoScroll();
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stopAutoScroll();
                }
                return false;
            }
        });
    }
}

package com.gardevo.zhxy.school.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.to.aboomy.banner.Banner;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.school.view.NumImageView;

import e.c.b;
import e.c.c_2;

public class SchoolHomeFragment_ViewBinding implements Unbinder {
    public SchoolHomeFragment target;

    public SchoolHomeFragment_ViewBinding(SchoolHomeFragment target, View source) {
        this.target = target;

        target.banner = c_2.b(source, R.id.banner, "field 'banner'", Banner.class);
        target.rvMenu = c_2.b(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
        target.midBanner = c_2.b(source, R.id.midBanner, "field 'midBanner'", Banner.class);
        target.vfNotice = c_2.b(source, R.id.vfNotice, "field 'vfNotice'", ViewFlipper.class);
        target.rvNews = c_2.b(source, R.id.rvNews, "field 'rvNews'", RecyclerView.class);
        target.topPlaceholder = c_2.a(source, R.id.topPlaceholder, "field 'topPlaceholder'");
        target.svPage = c_2.b(source, R.id.svPage, "field 'svPage'", NestedScrollView.class);
        target.rlSearch = c_2.b(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        View view;
        view = c_2.a(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = c_2.a(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        view = c_2.a(source, R.id.ivScan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = c_2.a(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
        ivScanView = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        view = c_2.a(source, R.id.ivNum, "field 'ivNum' and method 'onViewClicked'");
        target.ivNum = c_2.a(view, R.id.ivNum, "field 'ivNum'", NumImageView.class);
        ivNumView = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        view = c_2.a(source, R.id.ivNotice, "method 'onViewClicked'");
        ivNoticeView = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
    }

    public View tvSearchView;
    public View ivScanView;
    public View ivNumView;
    public View ivNoticeView;

    @Override
    public void unbind() {
        SchoolHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.rvMenu = null;
        target.midBanner = null;
        target.vfNotice = null;
        target.rvNews = null;
        target.topPlaceholder = null;
        target.svPage = null;
        target.rlSearch = null;
        target.tvSearch = null;
        target.ivScan = null;
        target.ivNum = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        ivNumView.setOnClickListener(null);
        ivNumView = null;
        ivNoticeView.setOnClickListener(null);
        ivNoticeView = null;
    }
}

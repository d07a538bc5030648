/*
 * Assigns SchoolHomeFragment's view fields from views found by id in the inflated layout and
 * routes four clickable views to its onViewClicked through debounced listeners. unbind reverses
 * this by nulling the fields and removing the listeners, and it can run only once per binding.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SchoolHomeFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    public SchoolHomeFragment target;

    public SchoolHomeFragment_ViewBinding(SchoolHomeFragment target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // or the view has another type, so a layout missing any of these views fails at bind time.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
        target.midBanner = Utils.findRequiredViewAsType(source, R.id.midBanner, "field 'midBanner'", Banner.class);
        target.vfNotice = Utils.findRequiredViewAsType(source, R.id.vfNotice, "field 'vfNotice'", ViewFlipper.class);
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rvNews, "field 'rvNews'", RecyclerView.class);
        target.topPlaceholder = Utils.findRequiredView(source, R.id.topPlaceholder, "field 'topPlaceholder'");
        target.svPage = Utils.findRequiredViewAsType(source, R.id.svPage, "field 'svPage'", NestedScrollView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        // The clickable views are kept in fields because unbind must remove their listeners after
        // the target's fields are cleared.
        tvSearchView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a
        // quick double tap doesn't run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNum, "field 'ivNum' and method 'onViewClicked'");
        target.ivNum = Utils.castView(view, R.id.ivNum, "field 'ivNum'", NumImageView.class);
        ivNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        // ivNotice has no field on the fragment; only its click is bound, and it is still kept
        // here so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.ivNotice, "method 'onViewClicked'");
        ivNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind throws, because the first one set target to null.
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

        // Removing the listeners means the views no longer hold a path back to the fragment.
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

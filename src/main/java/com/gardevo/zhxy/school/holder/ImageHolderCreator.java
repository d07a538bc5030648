package com.gardevo.zhxy.school.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gardevo.zhxy.R;

import org.greenrobot.eventbus.EventBus;

import lib.common.core.util.event.TopBannerClickEvent;
import ui.indicator.ViewFactory;

/** One page of the home tab's top banner: its picture, and a tap reported as TopBannerClickEvent. */
public class ImageHolderCreator implements ViewFactory {

    @Override
    public View createView(Context context, final int position, Object data) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load((String) data).placeholder(R.mipmap.school_banner_def).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPageClick(position);
            }
        });
        return image;
    }

    /** A tap on a page posts the page's click event. */
    public void onPageClick(int position) {
        EventBus.getDefault().post(clickEvent(position));
    }

    /** The event that a tap on the page posts. */
    public Object clickEvent(int position) {
        return new TopBannerClickEvent(position);
    }
}

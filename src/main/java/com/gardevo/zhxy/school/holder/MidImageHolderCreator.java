package com.gardevo.zhxy.school.holder;

import lib.common.core.util.event.MidBannerClickEvent;

/** One page of the home tab's middle banner: a tap is reported as MidBannerClickEvent. */
public class MidImageHolderCreator extends ImageHolderCreator {

    @Override
    public Object clickEvent(int position) {
        return new MidBannerClickEvent(position);
    }
}

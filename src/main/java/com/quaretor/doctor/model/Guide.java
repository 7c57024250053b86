package com.quaretor.doctor.model;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * One guide page: the drawable it shows.
 */
public class Guide extends SimpleBannerInfo {
    private int resId;

    public Guide(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}

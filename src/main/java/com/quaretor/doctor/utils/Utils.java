package com.quaretor.doctor.utils;

import com.quaretor.doctor.MyApplication;

import it.sylera.com.commonlib.utils.DeviceUtil;

public class Utils {

    public static String getVersionName() {
        return DeviceUtil.getAppVersion(MyApplication.getContext());
    }
}

/*
 * One shared instance wraps Glide requests tied to the given context. Each URL load shows the
 * placeholder while loading and again on error. The resource load sets only the placeholder and
 * centers the image inside the view.
 */
package com.quaretor.doctor.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide, with a placeholder shown until the image is there.
 */
public class GlideLoadUtils {
    private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return INSTANCE;
    }

    public void glideLoad(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void glideLoadCircle(Context context, String url, ImageView imageView, int placeholder) {
        // circleCrop clips the loaded image to a circle; DoctorIntroductionActivity uses this for
        // the avatar.
        Glide.with(context).load(url).circleCrop().placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void glideLoadCenterInside(Context context, int resId, ImageView imageView, int placeholder) {
        Glide.with(context).load(resId).centerInside().placeholder(placeholder).into(imageView);
    }
}

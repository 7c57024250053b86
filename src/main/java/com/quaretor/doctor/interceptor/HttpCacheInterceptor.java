/*
 * Rewrites cache rules around each call. While offline, requests are answered from the cache only.
 * Responses are marked fresh for 60 seconds when online, or usable while stale when offline.
 */
package com.quaretor.doctor.interceptor;

import com.quaretor.doctor.MyApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
        cacheBuilder.maxAge(0, TimeUnit.SECONDS);
        cacheBuilder.maxStale(7, TimeUnit.DAYS);
        cacheBuilder.build();

        // 无网时强制读取缓存
        if (!MyApplication.isNetworkReachable()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }


        Response originalResponse = chain.proceed(request);
        // Reachability is checked again here, so the result can differ from the check made before
        // the request.
        if (MyApplication.isNetworkReachable()) {
            originalResponse = originalResponse.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=" + 60)
            .build();
            return originalResponse;
        } else {
            // max-stale is given in seconds, so 2419200 allows a cached response up to 28 days
            // old.
            originalResponse = originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200)
                    .build();
            return originalResponse;
        }
    }
}

/*
 * Builds one Retrofit instance with its OkHttp client for a base URL and caches the service
 * proxies made from it. Both init overloads store settings and drop any built client, Retrofit and
 * proxies. The header-interceptor overload rebuilds at once, while the cache overload waits for
 * the first create or getHttpClient call. create reuses each proxy until the next init,
 * getInstance gives a shared instance, and the factory makes others per host.
 */
package it.sylera.com.commonlib.net;

import android.util.Log;
import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
    public static final String TAG = "apiclient";
    //超时时长30S
    private static final int DEFAULT_TIMEOUT = 30;
    private Cache clientCache;
    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;
    /**
     * Service proxies are keyed by interface class and capped at 10; past that, the least recently
     * used one is dropped and rebuilt on its next create.
     */
    private LruCache<Class, Object> mCache = new LruCache<>(10);
    /**
     * Read only when the OkHttp client is built, so setDebug after a client exists changes nothing
     * until the next init.
     */
    private boolean debug = true;
    private String mBaseUrl;
    private Interceptor mInterceptor;
    private Interceptor mCacheInterceptor;

    protected ApiClient() {
    }

    public static ApiClient getInstance() {
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final ApiClient sInstance = new ApiClient();
    }

    /**
     * clientCache is not reset here, so a cache given earlier to the other overload is still added
     * to the rebuilt client.
     */
    public void init(String baseUrl, Interceptor bodyInterceptor, Interceptor headerInterceptor) {
        clearHttp();
        mBaseUrl = baseUrl;
        mInterceptor = bodyInterceptor;
        this.mCacheInterceptor = headerInterceptor;
        getRetrofit();
        Log.i(TAG, "init: baseurl:" + baseUrl + " interceptor:" + bodyInterceptor + " client:" + this);
    }

    /**
     * Sets no header interceptor and builds nothing: a header interceptor or debug flag from
     * earlier calls stays as it was, and the first create or getHttpClient builds the client with
     * this cache.
     */
    public void init(String baseUrl, Interceptor bodyInterceptor, Cache cache) {
        clearHttp();
        mBaseUrl = baseUrl;
        mInterceptor = bodyInterceptor;
        clientCache = cache;
    }

    /**
     * The proxy cache must be emptied because each proxy is bound to the Retrofit that made it;
     * without this, create would keep returning services on the old URL and client.
     */
    private void clearHttp() {
        mRetrofit = null;
        mOkHttpClient = null;
        mCache.evictAll();
    }

    public ApiClient setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    private void initHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        //添加自定义参数拦截器
        builder.addInterceptor(mInterceptor);
        // The logger is added after both custom interceptors, so the log shows the request as they
        // left it. The cache overload of init sets no header interceptor, so there may be one only.
        if (mCacheInterceptor != null) {
            builder.addInterceptor(mCacheInterceptor);
        }
        if (debug) {
            builder.addInterceptor(MyLogInterceptor.getInstance());
        }
        if (clientCache != null) {
            builder.cache(clientCache);
        }
        mOkHttpClient = builder.build();
        Log.i(TAG, "ApiClient initHttpClient() mRetrofit:" + mRetrofit + " mBaseUrl:" + mBaseUrl + " mInterceptor:" + mInterceptor + " client:" + this);
    }

    public OkHttpClient getHttpClient() {
        if (mOkHttpClient == null) {
            initHttpClient();
        }
        return mOkHttpClient;
    }

    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .client(getHttpClient())
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(mBaseUrl)
                    .build();
        }
        Log.i(TAG, "ApiClient getRetrofit() mRetrofit:" + mRetrofit + " mBaseUrl:" + mBaseUrl + " mInterceptor:" + mInterceptor + " client:" + this);
        return mRetrofit;
    }


    public <T> T create(Class<T> server) {
        Log.i(TAG, "ApiClient create() server:" + server + " mRetrofit:" + mRetrofit + " mBaseUrl:" + mBaseUrl + " mInterceptor:" + mInterceptor + " client:" + this);

        Object o = null;
        try {
            o = mCache.get(server);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (o == null) {
            o = getRetrofit().create(server);
            mCache.put(server, o);
        }
        return (T) o;
    }

    /**
     * When noCache is false the map comes back empty rather than null, so callers can always pass
     * the result as headers.
     */
    public static Map<String, String> getCacheHeader(boolean noCache) {
        Map<String, String> headerMap = new HashMap<>();
        if (noCache) {
            //max-age=0忽略缓存取后台请求
            headerMap.put("Cache-Control", "max-age=0");
        }
        return headerMap;
    }

}

/*
 * Keeps one ApiClient per host string, up to ten, and makes a fresh one on a miss or after
 * eviction. The returned client is not initialized and the host is only the key, so callers must
 * call init.
 */
package it.sylera.com.commonlib.net;

import android.util.Log;
import android.util.LruCache;

public class ApiClientFactory {
    private static LruCache<String, ApiClient> mCache = new LruCache<>(10);

    public static ApiClient getApiClient(String host) {
        ApiClient apiClient = mCache.get(host);
        Log.i(ApiClient.TAG, "ApiClientFactory getApiClient() client:" + apiClient + " host:" + host + " currentThread:" + Thread.currentThread().getName());

        //如果没有，就创建一个新的ApiClient对象
        if (apiClient == null) {
            apiClient = new ApiClient();
            //再将ApiClient添加到缓存
            mCache.put(host, apiClient);
        }
        return apiClient;
    }

}

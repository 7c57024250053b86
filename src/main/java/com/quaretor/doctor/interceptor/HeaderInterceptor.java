/*
 * OkHttp interceptor that adds account, region, language, version and device headers to each
 * request and can send the request to another server. The device JSON is built once in the
 * constructor and reused. The other values are read from preferences and the account on every
 * call, so a change takes effect on the next request. A request with a url_name header loses that
 * header and takes its scheme, host and port from one of four base URLs.
 */
package com.quaretor.doctor.interceptor;

import android.os.Build;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.quaretor.doctor.MyApplication;
import com.quaretor.doctor.utils.AccountInfoUtil;
import com.quaretor.doctor.utils.Utils;
import com.quaretor.resourceslib.constants.Constants;

import it.sylera.com.commonlib.model.NetWorkHeaderJsonBean;
import it.sylera.com.commonlib.utils.DeviceUtil;
import it.sylera.com.commonlib.utils.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    /**
     * Gson form of the device details, fixed for the life of this interceptor.
     */
    private String headerJsonStr;

    public HeaderInterceptor() {
        NetWorkHeaderJsonBean netWorkHeaderJsonBean = new NetWorkHeaderJsonBean();
        netWorkHeaderJsonBean.setSourceType("cn-doctor");
        netWorkHeaderJsonBean.setOsType("Android");
        netWorkHeaderJsonBean.setDeviceType(Build.CPU_ABI);
        netWorkHeaderJsonBean.setDeviceModel(DeviceUtil.getPhoneModel());
        netWorkHeaderJsonBean.setOsVersion(DeviceUtil.getBuildVersion());
        netWorkHeaderJsonBean.setRequestVersion(DeviceUtil.getAppVersion(MyApplication.getInstance()));

        Gson gson = new Gson();
        headerJsonStr = gson.toJson(netWorkHeaderJsonBean);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // 保存header 参数的请求
        String accessLanguage = SPUtils.getInstance(MyApplication.getContext()).getString("select_language", "zh_HK");
        // Each preference falls back to a built-in default when nothing is saved under its key.
        String diagnosisRegionId = SPUtils.getInstance(MyApplication.getContext()).getString("diagnosisRegionId", "b81252c3593711ea8ef7506b4bfdbed4");
        String country = SPUtils.getInstance(MyApplication.getContext()).getString("country", "China");
        String accessToken = AccountInfoUtil.getAccountToken(MyApplication.getContext());
        // header() replaces any value already on the request, while addHeader appends one, so a
        // deviceInfo set by the caller stays alongside this one. User-Agent is removed first so
        // that only the escaped value remains.
        Request.Builder headerBuilder = request.newBuilder()
                .header("accessToken", accessToken)
                .header("diagnosisRegionId", diagnosisRegionId)
                .header("country", country)
                .header("api-version", Utils.getVersionName())
                .header("language", accessLanguage)
                .addHeader("deviceInfo", headerJsonStr == null ? "" : headerJsonStr)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent());

        HttpUrl oldHttpUrl = request.url();
        List<String> headers = request.headers("url_name");
        // 根据 url_name 头切换请求的 baseUrl
        if (headers != null && headers.size() > 0) {
            headerBuilder.removeHeader("url_name");
            // Only the first url_name value decides the target. Names other than trtc, weixin and
            // upload fall back to the main API base URL.
            String urlName = headers.get(0);
            HttpUrl baseURL = null;
            if ("trtc".equals(urlName)) {
                baseURL = HttpUrl.parse(Constants.BaseUrlTrtc);
            } else if ("weixin".equals(urlName)) {
                baseURL = HttpUrl.parse(Constants.BaseUrlWeixin);
            } else if ("upload".equals(urlName)) {
                baseURL = HttpUrl.parse(Constants.BaseUploadUrl);
            } else {
                baseURL = HttpUrl.parse(Constants.API_BASE_URL);
            }

            // Only scheme, host and port are copied from the base URL, so any path on the base URL
            // is ignored. The request's own path, such as /api/list, and its query string stay
            // unchanged.
            HttpUrl.Builder builder = oldHttpUrl.newBuilder();
            builder.scheme(baseURL.scheme());
            builder.host(baseURL.host());
            builder.port(baseURL.port());
            HttpUrl newFullUrl = builder.build();

            return chain.proceed(headerBuilder.url(newFullUrl).build());
        }
        return chain.proceed(headerBuilder.build());
    }


    /**
     * 获取 UserAgent，非 ASCII 可见字符转为 \\uXXXX
     */
    public static String getUserAgent() {
        // Falls back to the http.agent system property when the WebView user agent cannot be read.
        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(MyApplication.getInstance());
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

/*
 * Serializes any object with Gson and wraps the JSON text as an OkHttp request body, with the JSON
 * media type by default.
 */
package it.sylera.com.commonlib.net;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseRequestBody extends RequestBody {

    // json 请求
    private static MediaType MEDIA_TYPE = MediaType.parse("application/json");

    public static RequestBody create(Object object) {
        return create(MEDIA_TYPE, new Gson().toJson(object));
    }

    /**
     * Calls the inherited String overload, which is the more specific match, not itself; a String
     * object is sent as a quoted JSON string.
     */
    public static RequestBody create(MediaType mediaType, Object object) {
        return create(mediaType, new Gson().toJson(object));
    }

}

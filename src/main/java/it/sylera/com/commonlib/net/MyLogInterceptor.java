/*
 * Logs each HTTP exchange as one text block: URL, request headers and body, method, status code,
 * elapsed milliseconds and the response body, pretty-printed when it is a JSON object. The block
 * is written in the finally step, so it is logged even when the call throws, with the exception
 * message appended before rethrowing. The response body is read from a copy of its buffer, so the
 * caller still receives it unread.
 */
package it.sylera.com.commonlib.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbetra.logger.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLogInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * intercept keeps all its data in locals, so this one shared instance can serve every client
     * that adds it.
     */
    private static MyLogInterceptor myLogInterceptor = new MyLogInterceptor();

    public static MyLogInterceptor getInstance() {
        return myLogInterceptor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        StringBuffer message = new StringBuffer();

        try {
            message.append("  \n");
            message.append("--------------------begin--------------------").append("\n");
            Request request = chain.request();

            message.append("\nurl->").append("" + request.url());
            message.append("\nrequest headers->\n").append(request.headers() + "");
            if (!request.url().toString().contains("file/upload")) {
                message.append("\nrequest body->").append(bodyToString(request.body()));
            }
            long startTime = System.nanoTime();
            Response response = chain.proceed(request);
            long endTime = System.nanoTime();
            // Converts nanoseconds to milliseconds: 2,500,000 ns gives 2.5.
            double time = (endTime - startTime) / 1e6d;
            // Only these four methods are named, and any other appends an empty string; the name
            // follows the request body with no separator.
            message.append(
                    "GET".equals(request.method()) ? "GET" :
                            ("POST".equals(request.method()) ? "POST" :
                                    "PUT".equals(request.method()) ? "PUT" :
                                            "DELETE".equals(request.method()) ? "DELETE" : "")
            );

            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Asks the source to load the whole body into its buffer; the clone below reads a
            // copy, so the original bytes stay for the caller.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            message.append("\nnetwork code->");
            message.append("" + response.code());
            message.append("\ntime->");
            message.append("" + time);
            message.append("\nresponse body->");
            message.append(toPrettyFormat(buffer.clone().readString(UTF8)));
            return response;
        } catch (Exception e) {
            message.append(e.getMessage());
            throw e;
        } finally {
            message.append("\n");
            message.append("--------------------end--------------------").append("\n");
            message.append("\n");
            LogUtil.i(message.toString());
        }
    }


    /**
     * 将json转换成格式化后的json
     */
    private static String toPrettyFormat(String jsonStr) {
        // Only a top-level JSON object is reformatted; an array, plain text or bad JSON raises,
        // and the raw text is returned behind a format-error label.
        try {
            JsonParser parser = new JsonParser();
            JsonObject json = parser.parse(jsonStr).getAsJsonObject();
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            return gson.toJson(json);
        } catch (Exception e) {
            return "格式错误    " + jsonStr;
        }
    }


    private String bodyToJSON(String body) {
        try {
            if (body == null) {
                return "";
            }
            if (body.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(body);
                body = jsonObject.toString(4);
            } else if (body.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(body);
                body = jsonArray.toString(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Writes the body into a fresh buffer and reads it as UTF-8; a missing body shows as [], and a
     * write failure shows as a fixed note instead of failing the request.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            if (request == null) {
                return "[]";
            }
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}

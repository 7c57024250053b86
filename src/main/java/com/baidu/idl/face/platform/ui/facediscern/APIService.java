/*
 * Every request goes through call, which runs it on a new thread and parses the body as JSON. A
 * per-request parser then builds the result or throws FaceException, and the outcome is posted to
 * the main looper given to init. init must therefore run before any request.
 * initAccessTokenWithAkSk must succeed before faceCompare or policeVerify, since cloud puts the
 * stored token into their query. The comparison and the ID check send images as Base64 JSON, and
 * their files are read on the calling thread.
 */
package com.baidu.idl.face.platform.ui.facediscern;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.idl.face.platform.ui.facediscern.exception.FaceException;
import com.baidu.idl.face.platform.ui.facediscern.model.AccessToken;
import com.baidu.idl.face.platform.ui.facediscern.model.LivenessVsIdcardResult;
import com.baidu.idl.face.platform.ui.facediscern.model.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The face cloud at Config.serverUrl: an access token from the API key and secret, the comparison
 * of two faces and the check of a face against an ID number's owner. Answers come on the main
 * thread.
 */
public class APIService {
    private static final APIService INSTANCE = new APIService();
    private static final MediaType JSON = MediaType.parse("application/json");
    private final OkHttpClient mClient = new OkHttpClient();
    private Handler mMainHandler;
    /**
     * Written by a successful token request and read by cloud for each later request.
     */
    private String mAccessToken;

    public static APIService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mMainHandler = new Handler(context.getMainLooper());
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, String ak, String sk) {
        RequestBody form = new FormBody.Builder().add("grant_type", "client_credentials")
                .add("client_id", ak).add("client_secret", sk).build();
        call(new Request.Builder().url(Config.serverUrl + "/oauth/2.0/token").post(form).build(), listener, json -> {
            if (!json.has("access_token")) {
                // A reply without a token fails with code -1 and error_description, or error if
                // there is no error_description.
                throw new FaceException(-1, json.optString("error_description", json.optString("error")));
            }
            mAccessToken = json.getString("access_token");
            return new AccessToken(mAccessToken);
        });
    }

    public void faceCompare(OnResultListener<ResponseResult> listener, File baseImage, File liveImage) {
        try {
            // Both files are read here, before any thread starts, so a missing file reaches the
            // listener as a code -1 error through the catch below.
            JSONArray faces = new JSONArray().put(face(baseImage)).put(face(liveImage));
            call(cloud("/rest/2.0/face/v3/match", faces.toString()), listener, json -> {
                checked(json);
                return new ResponseResult(json.toString());
            });
        } catch (Exception e) {
            deliver(() -> listener.onError(new FaceException(-1, e.getMessage())));
        }
    }

    public void policeVerify(String name, String idNumber, String imagePath, OnResultListener<LivenessVsIdcardResult> listener) {
        try {
            JSONObject body = face(new File(imagePath)).put("id_card_number", idNumber).put("name", name);
            // The score comes from result.score once checked has passed; a reply without result
            // fails in the parser and becomes a code -1 error.
            call(cloud("/rest/2.0/face/v3/person/verify", body.toString()), listener,
                    json -> new LivenessVsIdcardResult(checked(json).getJSONObject("result").getDouble("score")));
        } catch (Exception e) {
            deliver(() -> listener.onError(new FaceException(-1, e.getMessage())));
        }
    }

    private Request cloud(String path, String body) {
        return new Request.Builder().url(Config.serverUrl + path + "?access_token=" + mAccessToken).post(RequestBody.create(JSON, body)).build();
    }

    private static JSONObject face(File image) throws IOException, org.json.JSONException {
        return new JSONObject().put("image", Base64.encodeToString(Files.readAllBytes(image.toPath()), Base64.NO_WRAP)).put("image_type", "BASE64");
    }

    private static JSONObject checked(JSONObject json) throws FaceException {
        // A missing error_code counts as 0, which means success; a nonzero one such as 5 becomes
        // FaceException(5, error_msg).
        if (json.optInt("error_code") != 0) {
            throw new FaceException(json.optInt("error_code"), json.optString("error_msg"));
        }
        return json;
    }

    private <T> void call(Request request, final OnResultListener<T> listener, final Parser<T> parser) {
        new Thread(() -> {
            // The response is closed when the block ends, whatever the outcome.
            try (Response response = mClient.newCall(request).execute()) {
                final T result = parser.parse(new JSONObject(response.body().string()));
                deliver(() -> listener.onResult(result));
            } catch (FaceException e) {
                deliver(() -> listener.onError(e));
            } catch (Exception e) {
                deliver(() -> listener.onError(new FaceException(-1, e.getMessage())));
            }
        }).start();
    }

    private void deliver(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    private interface Parser<T> {
        T parse(JSONObject json) throws Exception;
    }
}

package com.quaretor.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;

/**
 * The H5 page, as a test plays it: it loads, sends bridge messages as its script would
 * (UmpBridge.send) and reads the last message the app sent it.
 */
final class Page {
    final BridgeWebView view;

    Page(BridgeWebView view) {
        this.view = view;
    }

    /**
     * The page finishes loading, so the bridge script goes in and waiting messages go out.
     */
    Page load() {
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    void send(String json) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface(BridgeWebView.JS_OBJECT);
        Method send = bridge.getClass().getDeclaredMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void call(String handlerName, String data, String callbackId) throws Exception {
        JSONObject message = new JSONObject().put("handlerName", handlerName).put("data", data);
        send((callbackId == null ? message : message.put("callbackId", callbackId)).toString());
    }

    /**
     * The last message the app sent: {handlerName, data, callbackId} or {responseId, responseData}.
     */
    JSONObject lastMessage() throws Exception {
        String script = shadowOf(view).getLastEvaluatedJavascript();
        String argument = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
        return new JSONObject((String) new JSONTokener(argument).nextValue());
    }

    /**
     * The envelope of the last nativeCallJs message.
     */
    JSONObject lastNativeCall() throws Exception {
        JSONObject message = lastMessage();
        if (!"nativeCallJs".equals(message.optString("handlerName"))) {
            throw new AssertionError("last message is not nativeCallJs: " + message);
        }
        return new JSONObject(message.getString("data"));
    }
}

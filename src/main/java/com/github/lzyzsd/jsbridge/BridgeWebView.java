/*
 * Outgoing messages pass through dispatch, which queues them in mStartupMessages until the first
 * onPageLoaded and then evaluates them in the page. Incoming ones reach PageMessages.send and move
 * to the main thread. There onPageMessage routes each one either to a waiting callback in
 * mCallbacks or to a registered handler. Each finished page gets the bridge script again, but the
 * queue is flushed only once.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * A web view that talks to its page through named handlers. The page sends a message with
 * UmpBridge.send(json); the app sends one by calling WebViewJavascriptBridge._handleMessageFromNative
 * (json) in the page. A message is {handlerName, data, callbackId} and an answer
 * {responseId, responseData}. Messages sent before the first page has loaded wait for it.
 */
public class BridgeWebView extends WebView {
    public static final String JS_OBJECT = "UmpBridge";
    private static final String BRIDGE_SCRIPT = "WebViewJavascriptBridge.js";

    /**
     * Handlers by name; registering a name again replaces its handler, and a null handler is
     * ignored.
     */
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    /**
     * App callbacks awaiting the page's answer, keyed by callbackId and removed once answered.
     */
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private BridgeHandler mDefaultHandler = new DefaultHandler();
    /**
     * Non-null only until the first page has loaded; null means dispatch sends at once.
     */
    private List<String> mStartupMessages = new ArrayList<>();
    private long mUniqueId;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageMessages(), JS_OBJECT);
        setWebViewClient(new UmpBridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /**
     * Sends data to the page's handler; its answer is handed to the callback.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                // The counter makes ids unique within this view, for example JAVA_CB_1_ followed
                // by the current millis. A null callBack sends no id, so the message asks for no
                // answer.
                String callbackId = "JAVA_CB_" + (++mUniqueId) + "_" + System.currentTimeMillis();
                mCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatch(message.toString());
    }

    void onPageLoaded() {
        try (InputStream in = getContext().getAssets().open(BRIDGE_SCRIPT)) {
            // The \\A delimiter reads the whole asset as one token; a missing or empty asset
            // throws.
            evaluateJavascript(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), null);
        } catch (Exception e) {
            throw new IllegalStateException("The bridge script is missing", e);
        }
        if (mStartupMessages != null) {
            // The field is cleared before the loop so that dispatch sends each queued message
            // instead of queueing it again.
            List<String> waiting = mStartupMessages;
            mStartupMessages = null;
            for (String message : waiting) {
                dispatch(message);
            }
        }
    }

    private void dispatch(String message) {
        if (mStartupMessages != null) {
            mStartupMessages.add(message);
        } else {
            // quote turns the JSON into a JavaScript string literal, so the page gets the text
            // intact.
            evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message) + ");", null);
        }
    }

    private void onPageMessage(String json) {
        try {
            final JSONObject message = new JSONObject(json);
            // This is an answer to callHandler. Its callback runs at most once, and an unknown or
            // repeated id is ignored.
            if (message.has("responseId")) {
                CallBackFunction callBack = mCallbacks.remove(message.getString("responseId"));
                if (callBack != null) {
                    callBack.onCallBack(text(message, "responseData"));
                }
                return;
            }
            final String callbackId = text(message, "callbackId");
            CallBackFunction answer = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    // A page message without callbackId expects no answer, so the handler's reply
                    // is dropped.
                    if (callbackId == null) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    dispatch(response.toString());
                }
            };
            // A missing or unregistered handlerName falls to mDefaultHandler.
            BridgeHandler handler = mHandlers.get(text(message, "handlerName"));
            (handler != null ? handler : mDefaultHandler).handler(text(message, "data"), answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String text(JSONObject message, String key) {
        // Missing keys and JSON null give null; numbers and objects come back as their text.
        Object value = message.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    /**
     * The page's messages arrive on a binder thread and are handled on the main thread.
     */
    private class PageMessages {
        @JavascriptInterface
        public void send(final String json) {
            // Handlers, the maps and evaluateJavascript are then used only on the view's UI
            // thread.
            post(new Runnable() {
                @Override
                public void run() {
                    onPageMessage(json);
                }
            });
        }
    }
}

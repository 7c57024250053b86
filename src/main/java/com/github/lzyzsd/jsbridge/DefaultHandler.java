package com.github.lzyzsd.jsbridge;

/**
 * Answers a message for a handler that is not registered, with no data, so the page's callback
 * still completes.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(null);
        }
    }
}

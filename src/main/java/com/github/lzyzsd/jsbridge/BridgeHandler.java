package com.github.lzyzsd.jsbridge;

/**
 * Handles a message that the page sends to a named handler; the answer goes back through the
 * function to the page's callback.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}

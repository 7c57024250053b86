package com.lorbetra.logger;

public final class R {

    private R() {
    }
}

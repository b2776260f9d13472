package com.garmetor.router;

public final class R {
    private R() {
        // not called
    }
}

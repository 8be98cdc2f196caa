package com.fenvilio.sdk;

/**
 * The timer calls bound into Duktape as "__nativeTimers__"; callbacks are named by their id in
 * the JavaScript g.__callbacks__ table.
 */
interface TimerInterface {
    int setTimeout(String callback, int timeout);

    void clearTimeout(int id);

    int setInterval(String jsCallback, int interval);

    void clearInterval(int id);
}

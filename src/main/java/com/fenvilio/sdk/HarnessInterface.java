package com.fenvilio.sdk;

/**
 * What the JavaScript package may call on the host, bound into Duktape as "harness": storage,
 * session, network, time and logging.
 */
interface HarnessInterface {
    void beacon(String href);

    int getTimestamp();

    int getTimezoneOffset();

    void http(String action, String uri, int timeout, String callbackInstance);

    void load(String uri, int timeout, String callbackInstance);

    void log(String... message);

    void persist(String key, String val);

    void sess_del();

    String sess_get();

    void sess_set(String val);

    void setLoaded(boolean loaded);

    String st_get();

    void unpersist(String key, String result);
}

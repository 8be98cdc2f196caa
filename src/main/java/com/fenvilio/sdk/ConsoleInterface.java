package com.fenvilio.sdk;

/**
 * The console bound into Duktape as "__nativeConsole__"; console.log joins its arguments into one
 * line.
 */
interface ConsoleInterface {
    void log(String message);
}

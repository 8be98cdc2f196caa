package com.fenvilio.sdk;

import android.util.Log;

/**
 * Writes the package's console.log lines to logcat with the tag "Fenvilio".
 */
class Console implements ConsoleInterface {
    @Override
    public void log(String message) {
        Log.d("Fenvilio", "console.log: " + message);
    }
}

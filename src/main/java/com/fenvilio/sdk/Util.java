/*
 * Bridges Java and a Duktape engine through a global __callbacks__ table keyed by handle.
 * doCallback evaluates a script that calls the matching function with an error argument and a data
 * argument, and onceCallback then deletes that entry. Strings are embedded as single-quoted JS
 * literals with quotes, backslashes, control characters and line separators escaped. Errors thrown
 * inside a callback are logged by the script itself.
 */
package com.fenvilio.sdk;

import android.util.Log;

import com.squareup.duktape.Duktape;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

class Util {
    static void doCallback(Duktape duktape, final String handle, final String err, final String data) {
        Log.d("Fenvilio", String.format("doCallback(%s, %s, <%d bytes>)", handle, err, data != null ? data.length() : 0));
        // String.valueOf turns a null handle into the key null, and a null err or data becomes the
        // JS null literal. The typeof check skips any handle without a function.
        duktape.evaluate(
                "var g = (function(){return this})(); "
                        + String.format("if( 'function' == typeof g.__callbacks__[%s] )\n try { g.__callbacks__[%s](%s, %s); } catch(err) { console.log('failed inside callback', String(err.stack)); }", jsString(String.valueOf(handle)), jsString(String.valueOf(handle)), jsonStrOrNull(err), jsonStrOrNull(data))
        );
    }

    static String join(String delimiter, Object[] objects) {
        // Null elements print as null, so joining 1 and null with a comma gives 1,null; a null or
        // empty array gives an empty string.
        if (objects == null || objects.length == 0) return "";
        StringBuilder result = new StringBuilder();
        result.append(objects[0] == null ? "null" : objects[0].toString());
        for (int i = 1; i < objects.length; i++) {
            result.append(delimiter);
            result.append(objects[i] == null ? "null" : objects[i].toString());
        }

        return result.toString();
    }

    private static String jsonStrOrNull(final String s) {
        return s == null ? "null" : jsString(s);
    }

    private static String jsString(final String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2).append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }

    static void onceCallback(Duktape duktape, String handle, final String err, final String data) {
        doCallback(duktape, handle, err, data);
        removeCallback(duktape, handle);
    }

    static String readAll(InputStream inputStream) {
        // The \A delimiter matches only at the start of the input, so the single token is the
        // whole stream; empty input gives an empty string, and the stream is closed in both cases.
        Scanner s = new Scanner(inputStream).useDelimiter("\\A");
        try {
            return s.hasNext() ? s.next() : "";
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e("Fenvilio", "Failed to close InputStream", e);
            }
        }
    }

    private static void removeCallback(Duktape duktape, final String key) {
        Log.d("Fenvilio", String.format("removeCallback(%s)", key));
        duktape.evaluate(
                "var g = (function(){return this})(); " +
                        String.format("delete g.__callbacks__[%s]", jsString(String.valueOf(key)))
        );
    }
}

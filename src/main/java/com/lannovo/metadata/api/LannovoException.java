/*
 * Exception that can carry an optional ErrorDetail or a string resource id, and resolveMessage
 * turns it into user-facing text. It prefers the detail's message, then the resource id, and
 * finally a default string.
 */
package com.lannovo.metadata.api;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import be.ErrorDetail;

import resources.Strings;

public class LannovoException extends Exception {
    static final int defaultErrorMessageRes = Strings.default_error_message;
    /**
     * 0 means no resource was chosen, so resolveMessage falls through to the default resource.
     */
    @StringRes int errorResId = 0;

    @Nullable
    ErrorDetail error;

    public LannovoException() {
    }

    @Nullable
    public ErrorDetail getError() {
        return this.error;
    }

    public LannovoException(String message) {
        super(message);
    }

    public LannovoException(String message, Throwable cause) {
        super(message, cause);
    }

    public LannovoException(Throwable cause) {
        super(cause);
    }

    public LannovoException(ErrorDetail error, String message) {
        super(message);
        this.error = error;
    }

    /**
     * The Exception's own message text is never used here. For example, new
     * LannovoException("timeout") has no ErrorDetail and a zero errorResId, so it resolves to the
     * default error string.
     */
    public String resolveMessage(Context applicationContext) {
        if (error != null) {
            return error.getMessage();
        }
        if (this.errorResId != 0) {
            return applicationContext.getString(this.errorResId);
        }
        return applicationContext.getString(defaultErrorMessageRes);
    }
}

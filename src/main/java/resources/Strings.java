/*
 * Re-exports string ids for connection and default errors, email and gender validation messages,
 * the sign-in success text, and the subscription title and URL, each with a variant.
 */
package resources;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class Strings {
    public static final int connectionError = R.string.connectionError;
    public static final int default_error_message = R.string.default_error_message;
    public static final int error_email_invalid = R.string.error_email_invalid;
    public static final int error_email_required = R.string.error_email_required;
    public static final int error_gender_required = R.string.error_gender_required;
    public static final int signInSuccess = R.string.signInSuccess;
    public static final int subscriptionTitle = R.string.subscriptionTitle;
    /**
     * Each Variant is its own string resource, so the caller picks one of the pair; the URL is a
     * string resource too, resolved per locale.
     */
    public static final int subscriptionTitleVariant = R.string.subscriptionTitleVariant;
    public static final int subscriptionUrl = R.string.subscriptionUrl;
    public static final int subscriptionUrlVariant = R.string.subscriptionUrlVariant;
    private Strings() {
    }
}

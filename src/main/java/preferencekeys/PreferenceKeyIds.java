/*
 * Holds the string resource ids used as keys for three subscription preferences, as constants for
 * other code to read.
 */
package preferencekeys;

import app.R;

/** The keys of the easter egg's subscription tool's preferences (res/xml/subscription_easter_egg_preferences.xml). */
public final class PreferenceKeyIds {
    public static final int subscriptionBillingFlowKey = R.string.preference_key_subscription_billing_flow;
    public static final int subscriptionSkipBillingFlowKey = R.string.preference_key_subscription_skip_billing_flow;
    public static final int subscriptionSkuDetailRequestKey = R.string.preference_key_subscription_sku_detail_request;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private PreferenceKeyIds() {
    }
}

package strings;

import ca.cbc.android.cbctv.R;

/** The account page's string ids that the code names through this holder. */
public final class AccountStrings {
    public static final int emailConfirmationTitle = R.string.emailConfirmationTitle;
    public static final int emailConfirmationMessage = R.string.emailConfirmationMessage;
    public static final int resendEmail = R.string.resendEmail;
    public static final int manageSubscriptionLink = R.string.external_link_account_management_google;
}

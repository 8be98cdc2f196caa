/*
 * Re-exports string ids from across the app: screen titles, login and logout notices, email and
 * password validation errors, texts for the picker, restart, delete-account and sign-in dialogs,
 * clipboard and toast notices, and labels and notices about tokens, configuration and identifiers.
 */
package resources2;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class StringIds {
    /**
     * Tokens have a label (accessToken) and separate change notices (accessTokenModified,
     * tokensModified, shortTokenLifespanChanged), each its own resource.
     */
    public static final int accessToken = R.string.accessToken;
    public static final int accessTokenModified = R.string.accessTokenModified;
    /**
     * Each screen title is a separate id that a screen resolves for its own header, so renaming
     * one screen touches only its entry.
     */
    public static final int browseTitle = R.string.browseTitle;
    public static final int buttonContentDescription = R.string.buttonContentDescription;
    /**
     * A general string; the picker and restart dialogs have their own cancel strings, so editing
     * cancel leaves their buttons unchanged.
     */
    public static final int cancel = R.string.cancel;
    public static final int catchupTitle = R.string.catchupTitle;
    public static final int categoryTitle = R.string.categoryTitle;
    public static final int collectionTitle = R.string.collectionTitle;
    public static final int configurationCleared = R.string.configurationCleared;
    public static final int copiedToClipboard = R.string.copiedToClipboard;
    /**
     * The delete-account dialog's title, message and confirm label are three resources that the
     * dialog resolves one by one.
     */
    public static final int deleteAccountConfirm = R.string.deleteAccountConfirm;
    public static final int deleteAccountMessage = R.string.deleteAccountMessage;
    public static final int deleteAccountTitle = R.string.deleteAccountTitle;
    /**
     * emptyEmail and invalidEmail are separate texts, so an empty field and a malformed address
     * are two cases for the caller's checks; invalidPassword is a third.
     */
    public static final int emptyEmail = R.string.emptyEmail;
    public static final int genericError = R.string.genericError;
    public static final int headerIconDescription = R.string.headerIconDescription;
    public static final int homeTitle = R.string.homeTitle;
    public static final int identifier = R.string.identifier;
    public static final int inAppMessageTitle = R.string.inAppMessageTitle;
    public static final int invalidEmail = R.string.invalidEmail;
    public static final int invalidPassword = R.string.invalidPassword;
    public static final int lastItemSuffix = R.string.lastItemSuffix;
    public static final int liveEventTitle = R.string.liveEventTitle;
    public static final int liveTitle = R.string.liveTitle;
    public static final int loggedUserType = R.string.loggedUserType;
    public static final int loggingIn = R.string.loggingIn;
    public static final int loginSucceeded = R.string.loginSucceeded;
    public static final int loginTitle = R.string.loginTitle;
    public static final int logoutSucceeded = R.string.logoutSucceeded;
    public static final int mockSwitchToastMessage = R.string.mockSwitchToastMessage;
    public static final int myAccountTitle = R.string.myAccountTitle;
    public static final int myFavoritesTitle = R.string.myFavoritesTitle;
    public static final int myLineupTitle = R.string.myLineupTitle;
    public static final int myViewsTitle = R.string.myViewsTitle;
    public static final int navigationBarLabel = R.string.navigationBarLabel;
    /**
     * positive_button and negative_button are generic dialog buttons, apart from each named
     * dialog's own confirm and cancel strings.
     */
    public static final int negative_button = R.string.negative_button;
    public static final int networkError = R.string.networkError;
    /**
     * passwordResetEmailSent and passwordResetEmailResent are two resources; the caller chooses
     * which one to show.
     */
    public static final int passwordResetEmailResent = R.string.passwordResetEmailResent;
    public static final int passwordResetEmailSent = R.string.passwordResetEmailSent;
    public static final int pickerDialogCancel = R.string.pickerDialogCancel;
    public static final int pickerDialogConfirm = R.string.pickerDialogConfirm;
    public static final int pickerDialogPrimaryText = R.string.pickerDialogPrimaryText;
    public static final int pickerDialogSecondaryText = R.string.pickerDialogSecondaryText;
    public static final int positive_button = R.string.positive_button;
    public static final int rcId = R.string.rcId;
    /**
     * resend_email_error and resend_email_success are a pair, one text per outcome.
     */
    public static final int resend_email_error = R.string.resend_email_error;
    public static final int resend_email_success = R.string.resend_email_success;
    public static final int restartDialogCancel = R.string.restartDialogCancel;
    public static final int restartDialogConfirm = R.string.restartDialogConfirm;
    public static final int restartDialogText = R.string.restartDialogText;
    public static final int searchTitle = R.string.searchTitle;
    public static final int sectionTitle = R.string.sectionTitle;
    public static final int selectionChanged = R.string.selectionChanged;
    public static final int settingsTitle = R.string.settingsTitle;
    public static final int shortTokenLifespanChanged = R.string.shortTokenLifespanChanged;
    public static final int showTitle = R.string.showTitle;
    public static final int sign_in_dialog_message = R.string.sign_in_dialog_message;
    public static final int sign_in_dialog_title = R.string.sign_in_dialog_title;
    public static final int solsaRoTitle = R.string.solsaRoTitle;
    public static final int subscriptionEasterEggTitle = R.string.subscriptionEasterEggTitle;
    /**
     * The same id as resources.Strings.subscriptionTitle; both read R.string.subscriptionTitle.
     */
    public static final int subscriptionTitle = R.string.subscriptionTitle;
    public static final int tokensModified = R.string.tokensModified;
    public static final int unauthorizedError = R.string.unauthorizedError;
    public static final int urbanAirshipId = R.string.urbanAirshipId;
    public static final int validationError = R.string.validationError;
    /**
     * Unlike most fields here, its name does not repeat its resource's name,
     * subscription_easter_egg_no_code_label.
     */
    public static final int N = R.string.subscription_easter_egg_no_code_label;
    private StringIds() {
    }
}

/*
 * Re-exports string ids for event and live timing labels, relative days, remaining-time text and
 * separators, along with sign-in prompts and announcements, the premium call to action, and the
 * error texts for a missing email address.
 */
package resources.ids;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class TimeStringIds {
    public static final int LOGIN_SUCCESS_ANNOUNCEMENT = R.string.login_success_announcement;
    /**
     * tomorrow and tomorrowLabel are two distinct resources, as at is apart from the Label
     * strings; editing one leaves the other unchanged.
     */
    public static final int at = R.string.at;
    public static final int dateSubtitleSeparator = R.string.dateSubtitleSeparator;
    /**
     * Where a resource holds format placeholders, the caller fills them through getString(id,
     * args), and the arguments must fit those placeholders.
     */
    public static final int descriptionFormat = R.string.descriptionFormat;
    public static final int detailsLabel = R.string.detailsLabel;
    public static final int eventLabel = R.string.eventLabel;
    public static final int footer = R.string.footer;
    public static final int liveBadgeLabel = R.string.liveBadgeLabel;
    public static final int liveLabel = R.string.liveLabel;
    /**
     * The missing-email error is split into a title, a message and a link text, three resources
     * that the caller resolves one by one.
     */
    public static final int noEmailAddressErrorLinkText = R.string.noEmailAddressErrorLinkText;
    public static final int noEmailAddressErrorMessage = R.string.noEmailAddressErrorMessage;
    public static final int noEmailAddressErrorTitle = R.string.noEmailAddressErrorTitle;
    public static final int pastEventLabel = R.string.pastEventLabel;
    public static final int premium_cta = R.string.premium_cta;
    public static final int remainingPrefix = R.string.remainingPrefix;
    public static final int remainingTimeFormat = R.string.remainingTimeFormat;
    /**
     * An R.string id, not R.plurals, so it is read with getString, not getQuantityString.
     */
    public static final int resultCount = R.string.resultCount;
    public static final int roleDescription = R.string.roleDescription;
    public static final int signInButton = R.string.signInButton;
    public static final int signInSecondaryAction = R.string.signInSecondaryAction;
    public static final int signInSubtitle = R.string.signInSubtitle;
    public static final int signedInAnnouncement = R.string.signedInAnnouncement;
    public static final int startedLabel = R.string.startedLabel;
    public static final int startingSoonBadgeLabel = R.string.startingSoonBadgeLabel;
    public static final int subscribeLabel = R.string.subscribeLabel;
    public static final int todayLabel = R.string.todayLabel;
    public static final int tomorrow = R.string.tomorrow;
    public static final int tomorrowLabel = R.string.tomorrowLabel;
    public static final int upgradeMessage = R.string.upgradeMessage;
    public static final int weekdayTimeSeparator = R.string.weekdayTimeSeparator;
    private TimeStringIds() {
    }
}

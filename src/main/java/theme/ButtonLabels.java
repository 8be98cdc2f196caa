/*
 * Names the string resource ids for button labels and related texts. Every constant here is an
 * R.string id, so each one resolves through getString or stringResource, and none is a color,
 * style or drawable id.
 */
package theme;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class ButtonLabels {
    public static final int a11yMediaPremium = R.string.a11yMediaPremium;
    public static final int accountChangeCTA = R.string.accountChangeCTA;
    public static final int button_default = R.string.button_default;
    public static final int checked_action_label = R.string.checked_action_label;
    public static final int confirm = R.string.confirm;
    /**
     * contentDescriptionFormat is a plain string id like the rest, and the number of arguments it
     * formats is set in the resource, not here.
     */
    public static final int contentDescriptionFormat = R.string.contentDescriptionFormat;
    public static final int defaultPlanLabel = R.string.defaultPlanLabel;
    public static final int default_tier_description = R.string.default_tier_description;
    public static final int dismiss = R.string.dismiss;
    public static final int errorCtaLabel = R.string.errorCtaLabel;
    public static final int exitDialogButton = R.string.exitDialogButton;
    public static final int headerTitle = R.string.headerTitle;
    public static final int killSwitchButton = R.string.killSwitchButton;
    public static final int loginLabel = R.string.loginLabel;
    public static final int member_tier_description = R.string.member_tier_description;
    /**
     * negativeLabel and negativeText, like positiveLabel and positiveText, are distinct resources.
     * Using one in place of the other shows a different string, even though the names look alike.
     */
    public static final int negativeLabel = R.string.negativeLabel;
    public static final int negativeText = R.string.negativeText;
    public static final int positiveLabel = R.string.positiveLabel;
    public static final int positiveText = R.string.positiveText;
    public static final int premium = R.string.premium;
    public static final int premium_tier_description = R.string.premium_tier_description;
    public static final int purchaseAssociatedErrorButton = R.string.purchaseAssociatedErrorButton;
    public static final int retryButton = R.string.retryButton;
    public static final int selected_info = R.string.selected_info;
    public static final int trialDurationLabel = R.string.trialDurationLabel;
    public static final int unchecked_action_label = R.string.unchecked_action_label;
    public static final int undo = R.string.undo;
    public static final int wrongApplicationIdErrorButton = R.string.wrongApplicationIdErrorButton;
    /**
     * Private constructor: the class only carries constants and cannot be instantiated from
     * outside.
     */
    private ButtonLabels() {
    }
}

/*
 * Names the easter egg's layout resource ids as static int constants, so code such as
 * EasterEggB2cToolsDialogBinding.inflate refers to a layout through this holder rather than
 * through R directly. Most layouts are named twice: once in a first block in mixed or lower case,
 * and once in a later block in upper snake case. Both names of one layout hold the same R.layout
 * value, so callers may use either. A few layouts have only one of the two names.
 */
package ott.android.feature.easteregg;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class EasterEggLayouts {
    /**
     * EasterEggB2cToolsDialogBinding.inflate passes this id to data binding;
     * EASTER_EGG_B2C_TOOLS_DIALOG holds the same value.
     */
    public static final int b2cToolsDialog = R.layout.easter_egg_b2c_tools_dialog;
    /**
     * easterEgg and DIALOG_FRAGMENT_EASTER_EGG both hold the dialog_fragment_easter_egg layout.
     */
    public static final int easterEgg = R.layout.dialog_fragment_easter_egg;
    /**
     * Holds the system design lineups fragment layout, as
     * FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_LINEUPS does. The lineup cards layout has only the
     * upper-case name FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_LINEUPS_CARDS.
     */
    public static final int easterEggLineup = R.layout.fragment_easter_egg_system_design_lineups;
    public static final int easterEggList = R.layout.easter_egg_list;
    public static final int easterEggSystemDesign = R.layout.dialog_fragment_easter_egg_system_design;
    public static final int easterEggSystemDesignPageHeader = R.layout.fragment_easter_egg_system_design_component_page_header;
    public static final int easter_egg_app_review_dialog = R.layout.easter_egg_app_review_dialog;
    /**
     * easter_egg_system_design is a different layout from the one in easterEggSystemDesign, and it
     * has no upper-case name.
     */
    public static final int easter_egg_system_design = R.layout.easter_egg_system_design;
    public static final int easter_egg_system_design_badges = R.layout.fragment_easter_egg_system_design_badges;
    public static final int easter_egg_system_design_buttons = R.layout.fragment_easter_egg_system_design_buttons;
    /**
     * endpointSwitchDialog holds the endpoint switch dialog layout. EASTER_EGG_ENDPOINT_SWITCH
     * further down holds a separate layout, easter_egg_endpoint_switch, so the two are not
     * interchangeable.
     */
    public static final int endpointSwitchDialog = R.layout.easter_egg_endpoint_switch_dialog;
    public static final int inAppUpdateToolsDialog = R.layout.easter_egg_in_app_update_tools_dialog;
    public static final int include_easter_egg_system_design_play_buttons = R.layout.include_easter_egg_system_design_play_buttons;
    public static final int include_easter_egg_system_design_primary_buttons = R.layout.include_easter_egg_system_design_primary_buttons;
    public static final int include_easter_egg_system_design_secondary_buttons = R.layout.include_easter_egg_system_design_secondary_buttons;
    public static final int include_easter_egg_system_design_tertiary_buttons = R.layout.include_easter_egg_system_design_tertiary_buttons;
    /**
     * The two spinner layouts have no upper-case names.
     */
    public static final int spinnerDropDownItem = R.layout.spinner_drop_down_item;
    public static final int spinnerItem = R.layout.spinner_item;
    public static final int textInputs = R.layout.fragment_easter_egg_system_design_text_inputs;
    /**
     * The upper-case block starts here. The colours, alerts, modals, premium tags, ratings, lineup
     * cards, endpoint spinner and endpoint switch layouts are named only in this block.
     */
    public static final int FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_COLORS = R.layout.fragment_easter_egg_system_design_colors;
    public static final int DIALOG_FRAGMENT_EASTER_EGG = R.layout.dialog_fragment_easter_egg;
    public static final int DIALOG_FRAGMENT_EASTER_EGG_SYSTEM_DESIGN = R.layout.dialog_fragment_easter_egg_system_design;
    public static final int EASTER_EGG_APP_REVIEW_DIALOG = R.layout.easter_egg_app_review_dialog;
    public static final int EASTER_EGG_B2C_TOOLS_DIALOG = R.layout.easter_egg_b2c_tools_dialog;
    public static final int EASTER_EGG_ENDPOINT_SPINNER = R.layout.easter_egg_endpoint_spinner;
    public static final int EASTER_EGG_ENDPOINT_SWITCH = R.layout.easter_egg_endpoint_switch;
    public static final int EASTER_EGG_ENDPOINT_SWITCH_DIALOG = R.layout.easter_egg_endpoint_switch_dialog;
    public static final int EASTER_EGG_IN_APP_UPDATE_TOOLS_DIALOG = R.layout.easter_egg_in_app_update_tools_dialog;
    public static final int EASTER_EGG_LIST = R.layout.easter_egg_list;
    public static final int FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_ALERTS = R.layout.fragment_easter_egg_system_design_alerts;
    public static final int FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_BADGES = R.layout.fragment_easter_egg_system_design_badges;
    public static final int FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_BUTTONS = R.layout.fragment_easter_egg_system_design_buttons;
    public static final int FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_COMPONENT_PAGE_HEADER = R.layout.fragment_easter_egg_system_design_component_page_header;
    public static final int FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_LINEUPS = R.layout.fragment_easter_egg_system_design_lineups;
    public static final int FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_LINEUPS_CARDS = R.layout.fragment_easter_egg_system_design_lineups_cards;
    public static final int FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_MODALS = R.layout.fragment_easter_egg_system_design_modals;
    public static final int FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_PREMIUM_TAGS = R.layout.fragment_easter_egg_system_design_premium_tags;
    public static final int FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_RATINGS = R.layout.fragment_easter_egg_system_design_ratings;
    public static final int FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_TEXT_INPUTS = R.layout.fragment_easter_egg_system_design_text_inputs;
    public static final int INCLUDE_EASTER_EGG_SYSTEM_DESIGN_PLAY_BUTTONS = R.layout.include_easter_egg_system_design_play_buttons;
    public static final int INCLUDE_EASTER_EGG_SYSTEM_DESIGN_PRIMARY_BUTTONS = R.layout.include_easter_egg_system_design_primary_buttons;
    public static final int INCLUDE_EASTER_EGG_SYSTEM_DESIGN_SECONDARY_BUTTONS = R.layout.include_easter_egg_system_design_secondary_buttons;
    public static final int INCLUDE_EASTER_EGG_SYSTEM_DESIGN_TERTIARY_BUTTONS = R.layout.include_easter_egg_system_design_tertiary_buttons;
    /**
     * The private constructor keeps the holder from being instantiated, so it is reached only
     * through its static fields.
     */
    private EasterEggLayouts() {
    }
}

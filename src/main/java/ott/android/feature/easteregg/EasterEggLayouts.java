package ott.android.feature.easteregg;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class EasterEggLayouts {
    public static final int b2cToolsDialog = R.layout.b2c_tools_dialog;
    public static final int easterEgg = R.layout.easter_egg;
    public static final int easterEggLineup = R.layout.easter_egg_lineup;
    public static final int easterEggList = R.layout.easter_egg_list;
    public static final int easterEggSystemDesign = R.layout.easter_egg_system_design;
    public static final int easterEggSystemDesignPageHeader = R.layout.easter_egg_system_design_page_header;
    public static final int easter_egg_app_review_dialog = R.layout.easter_egg_app_review_dialog;
    public static final int easter_egg_system_design = R.layout.easter_egg_system_design;
    public static final int easter_egg_system_design_badges = R.layout.easter_egg_system_design_badges;
    public static final int easter_egg_system_design_buttons = R.layout.easter_egg_system_design_buttons;
    public static final int endpointSwitchDialog = R.layout.endpoint_switch_dialog;
    public static final int inAppUpdateToolsDialog = R.layout.in_app_update_tools_dialog;
    public static final int include_easter_egg_system_design_play_buttons = R.layout.include_easter_egg_system_design_play_buttons;
    public static final int include_easter_egg_system_design_primary_buttons = R.layout.include_easter_egg_system_design_primary_buttons;
    public static final int include_easter_egg_system_design_secondary_buttons = R.layout.include_easter_egg_system_design_secondary_buttons;
    public static final int include_easter_egg_system_design_tertiary_buttons = R.layout.include_easter_egg_system_design_tertiary_buttons;
    public static final int spinnerDropDownItem = R.layout.spinner_drop_down_item;
    public static final int spinnerItem = R.layout.spinner_item;
    public static final int textInputs = R.layout.text_inputs;
    public static final int FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_COLORS = R.layout.fragment_easter_egg_system_design_colors;
    private EasterEggLayouts() {
    }
}

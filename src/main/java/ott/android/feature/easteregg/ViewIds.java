package ott.android.feature.easteregg;

import app.R;
import app.databinding3.LayoutIds;

/**
 * The easter egg's tool screens, in the order of its list (endpoint switch, feature flags, B2C
 * tools, app review, in-app update, network dispatcher, system design). EasterEggViewModel sends
 * them as InternalNavigationEvent resIds; EasterEggFragmentActivityTv opens the endpoint switch
 * and B2C tools by their layout ids.
 */
final class ViewIds {
    static final int firstTestScreen = LayoutIds.easter_egg_endpoint_switch;
    static final int secondTestScreen = R.id.easterEggFeatureFlags;
    static final int thirdTestScreen = LayoutIds.easter_egg_b2c_tools;
    static final int fourthTestScreen = R.layout.easter_egg_app_review_dialog;
    static final int fifthTestScreen = R.layout.easter_egg_in_app_update_tools_dialog;
    static final int sixthTestScreen = R.id.easterEggNetworkDispatcher;
    static final int seventhTestScreen = R.layout.easter_egg_system_design;

    private ViewIds() {
    }
}

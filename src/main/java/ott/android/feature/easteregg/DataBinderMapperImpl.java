/*
 * Resolves data-binding classes for 24 easter-egg layouts. layoutIds maps a layout resource id to
 * a local index from 1 to 24. The root view's tag is then checked against the single tag that
 * layout must carry, and the matching binding class is constructed. Ids not in the table yield
 * null, leaving them to the mappers from collectDependencies(). getLayoutId() goes the other way,
 * from tag to resource id, through the lazily built LayoutTagLookup map. layoutIds, the switch
 * cases and the tag map must list the same layouts with the same tags, or a lookup throws or
 * returns null.
 */
package ott.android.feature.easteregg;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.EasterEggAppReviewDialogBindingImpl;
import binding.EasterEggB2cToolsDialogBindingImpl;
import easteregg.binding.EasterEggBindingImpl;
import easteregg.binding.EasterEggBindingImpl2;
import easteregg.binding.EasterEggBindingImpl3;
import binding.EasterEggEndpointSpinnerBindingImpl;
import easteregg.binding.EasterEggSystemDesignAlertsBindingImpl;
import easteregg.binding.EasterEggSystemDesignBadgesBindingImpl;
import easteregg.binding.EasterEggSystemDesignBindingImpl;
import easteregg.binding.EasterEggSystemDesignButtonsBinding;
import easteregg.binding.EasterEggSystemDesignButtonsBindingImpl;
import easteregg.binding.EasterEggSystemDesignButtonsBindingImpl2;
import binding.EasterEggSystemDesignLineupsBindingImpl;
import binding.EasterEggSystemDesignLineupsCardsBindingImpl;
import binding.EasterEggSystemDesignModalsBindingImpl;
import easteregg.binding.EasterEggSystemDesignPageHeaderBindingImpl;
import binding.EasterEggSystemDesignPremiumTagsBindingImpl;
import binding.EasterEggSystemDesignRatingsBindingImpl;
import easteregg.binding.EasterEggSystemDesignSwitchesBindingImpl;
import easteregg.binding.ButtonsBindingImpl;
import easteregg.binding.ClickableItemBindingImpl;
import easteregg.binding.ImageItemBindingImpl;
import easteregg.binding.TextInputsBindingImpl;
import easteregg.binding.ToggleSwitchBindingImpl;
import app.databinding3.BindingVariables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data binding runtime calls these overrides with either a layout id or a tag, and gets null
 * or 0 back for anything outside this module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the local index used by getDataBinder.
    private static final SparseIntArray layoutIds;

    static {
        // The capacity of 24 matches the puts below. Indexes run from 1 to 24 with none reused,
        // and each one is a case in getDataBinder.
        SparseIntArray sparseIntArray = new SparseIntArray(24);
        layoutIds = sparseIntArray;
        // Index 0 is never stored, because SparseIntArray.get returns 0 for an absent key, so 0
        // has to mean the layout is not this module's.
        sparseIntArray.put(EasterEggLayouts.DIALOG_FRAGMENT_EASTER_EGG, 1);
        layoutIds.put(EasterEggLayouts.DIALOG_FRAGMENT_EASTER_EGG_SYSTEM_DESIGN, 2);
        layoutIds.put(EasterEggLayouts.EASTER_EGG_APP_REVIEW_DIALOG, 3);
        layoutIds.put(EasterEggLayouts.EASTER_EGG_B2C_TOOLS_DIALOG, 4);
        layoutIds.put(EasterEggLayouts.EASTER_EGG_ENDPOINT_SPINNER, 5);
        layoutIds.put(EasterEggLayouts.EASTER_EGG_ENDPOINT_SWITCH, 6);
        layoutIds.put(EasterEggLayouts.EASTER_EGG_ENDPOINT_SWITCH_DIALOG, 7);
        layoutIds.put(EasterEggLayouts.EASTER_EGG_IN_APP_UPDATE_TOOLS_DIALOG, 8);
        layoutIds.put(EasterEggLayouts.EASTER_EGG_LIST, 9);
        layoutIds.put(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_ALERTS, 10);
        layoutIds.put(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_BADGES, 11);
        layoutIds.put(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_BUTTONS, 12);
        layoutIds.put(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_COLORS, 13);
        layoutIds.put(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_COMPONENT_PAGE_HEADER, 14);
        layoutIds.put(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_LINEUPS, 15);
        layoutIds.put(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_LINEUPS_CARDS, 16);
        layoutIds.put(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_MODALS, 17);
        layoutIds.put(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_PREMIUM_TAGS, 18);
        layoutIds.put(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_RATINGS, 19);
        layoutIds.put(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_TEXT_INPUTS, 20);
        layoutIds.put(EasterEggLayouts.INCLUDE_EASTER_EGG_SYSTEM_DESIGN_PLAY_BUTTONS, 21);
        layoutIds.put(EasterEggLayouts.INCLUDE_EASTER_EGG_SYSTEM_DESIGN_PRIMARY_BUTTONS, 22);
        layoutIds.put(EasterEggLayouts.INCLUDE_EASTER_EGG_SYSTEM_DESIGN_SECONDARY_BUTTONS, 23);
        // Adding a layout needs three things: a new index here, a case with its tag in
        // getDataBinder, and a tag entry in LayoutTagLookup.
        layoutIds.put(EasterEggLayouts.INCLUDE_EASTER_EGG_SYSTEM_DESIGN_TERTIARY_BUTTONS, 24);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the eight mappers added below. The runtime consults these other modules'
        // mappers for layouts this class returns null for.
        List<DataBinderMapper> result = new ArrayList<>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.syvetro.fx.a11y.DataBinderMapperImpl());
        result.add(new com.syvetro.fx.mvvm.DataBinderMapperImpl());
        result.add(new ott.android.component.dialog.DataBinderMapperImpl());
        result.add(new ott.android.component.easteregg.DataBinderMapperImpl());
        result.add(new ott.android.component.mandatoryupdate.DataBinderMapperImpl());
        result.add(new ott.android.component.shared.DataBinderMapperImpl());
        result.add(new tv.tou.android.video.support.DataBinderMapperImpl());
        // A fresh list with fresh mapper instances is built on every call.
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: a layout id that was never put into layoutIds gives 0, the block is skipped,
        // and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root tag records which binding layout the view came from. Each case below
            // accepts exactly one string.
            Object tag = view.getTag();
            if (tag == null) {
                // A missing tag fails before any case is tried, even for a layout this mapper
                // knows.
                throw new RuntimeException("view must have a tag");
            }
            // The class built for each index is fixed by its case, and several class names do not
            // echo their layout names. When tracing which binding a layout gets, read the case,
            // not the imports.
            switch (localizedLayoutId) {
                case 1:
                    // Example: DIALOG_FRAGMENT_EASTER_EGG maps to 1, so a view tagged
                    // "layout/dialog_fragment_easter_egg_0" gets an EasterEggBindingImpl2.
                    if ("layout/dialog_fragment_easter_egg_0".equals(tag)) {
                        return new EasterEggBindingImpl2(bindingComponent, view);
                    }
                    // Any other non-null tag, such as the tag of a different layout, throws here,
                    // and the message quotes the tag received.
                    throw new IllegalArgumentException("The tag for dialog_fragment_easter_egg is invalid. Received: " + tag);
                case 2:
                    if ("layout/dialog_fragment_easter_egg_system_design_0".equals(tag)) {
                        return new EasterEggSystemDesignBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_easter_egg_system_design is invalid. Received: " + tag);
                case 3:
                    if ("layout/easter_egg_app_review_dialog_0".equals(tag)) {
                        return new EasterEggAppReviewDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for easter_egg_app_review_dialog is invalid. Received: " + tag);
                case 4:
                    if ("layout/easter_egg_b2c_tools_dialog_0".equals(tag)) {
                        return new EasterEggB2cToolsDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for easter_egg_b2c_tools_dialog is invalid. Received: " + tag);
                case 5:
                    if ("layout/easter_egg_endpoint_spinner_0".equals(tag)) {
                        return new EasterEggEndpointSpinnerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for easter_egg_endpoint_spinner is invalid. Received: " + tag);
                case 6:
                    if ("layout/easter_egg_endpoint_switch_0".equals(tag)) {
                        // Index 6, the endpoint switch layout, is bound by
                        // ToggleSwitchBindingImpl.
                        return new ToggleSwitchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for easter_egg_endpoint_switch is invalid. Received: " + tag);
                case 7:
                    if ("layout/easter_egg_endpoint_switch_dialog_0".equals(tag)) {
                        return new ClickableItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for easter_egg_endpoint_switch_dialog is invalid. Received: " + tag);
                case 8:
                    if ("layout/easter_egg_in_app_update_tools_dialog_0".equals(tag)) {
                        return new ImageItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for easter_egg_in_app_update_tools_dialog is invalid. Received: " + tag);
                case 9:
                    // Example: EASTER_EGG_LIST maps to 9, its tag must be
                    // "layout/easter_egg_list_0", and the result is an EasterEggBindingImpl3.
                    if ("layout/easter_egg_list_0".equals(tag)) {
                        return new EasterEggBindingImpl3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for easter_egg_list is invalid. Received: " + tag);
                case 10:
                    if ("layout/fragment_easter_egg_system_design_alerts_0".equals(tag)) {
                        return new EasterEggSystemDesignAlertsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_easter_egg_system_design_alerts is invalid. Received: " + tag);
                case 11:
                    if ("layout/fragment_easter_egg_system_design_badges_0".equals(tag)) {
                        return new EasterEggSystemDesignBadgesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_easter_egg_system_design_badges is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_easter_egg_system_design_buttons_0".equals(tag)) {
                        // Index 12, the buttons fragment layout, is bound with
                        // EasterEggSystemDesignSwitchesBindingImpl as written.
                        return new EasterEggSystemDesignSwitchesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_easter_egg_system_design_buttons is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_easter_egg_system_design_colors_0".equals(tag)) {
                        // Index 13, the colors layout, builds EasterEggBindingImpl. Indexes 1 and
                        // 9 use the numbered variants.
                        return new EasterEggBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_easter_egg_system_design_colors is invalid. Received: " + tag);
                case 14:
                    if ("layout/fragment_easter_egg_system_design_component_page_header_0".equals(tag)) {
                        return new EasterEggSystemDesignPageHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_easter_egg_system_design_component_page_header is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_easter_egg_system_design_lineups_0".equals(tag)) {
                        return new EasterEggSystemDesignLineupsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_easter_egg_system_design_lineups is invalid. Received: " + tag);
                case 16:
                    if ("layout/fragment_easter_egg_system_design_lineups_cards_0".equals(tag)) {
                        return new EasterEggSystemDesignLineupsCardsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_easter_egg_system_design_lineups_cards is invalid. Received: " + tag);
                case 17:
                    if ("layout/fragment_easter_egg_system_design_modals_0".equals(tag)) {
                        return new EasterEggSystemDesignModalsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_easter_egg_system_design_modals is invalid. Received: " + tag);
                case 18:
                    if ("layout/fragment_easter_egg_system_design_premium_tags_0".equals(tag)) {
                        return new EasterEggSystemDesignPremiumTagsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_easter_egg_system_design_premium_tags is invalid. Received: " + tag);
                case 19:
                    if ("layout/fragment_easter_egg_system_design_ratings_0".equals(tag)) {
                        return new EasterEggSystemDesignRatingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_easter_egg_system_design_ratings is invalid. Received: " + tag);
                case 20:
                    if ("layout/fragment_easter_egg_system_design_text_inputs_0".equals(tag)) {
                        return new TextInputsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_easter_egg_system_design_text_inputs is invalid. Received: " + tag);
                case 21:
                    if ("layout/include_easter_egg_system_design_play_buttons_0".equals(tag)) {
                        return new ButtonsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_easter_egg_system_design_play_buttons is invalid. Received: " + tag);
                case 22:
                    if ("layout/include_easter_egg_system_design_primary_buttons_0".equals(tag)) {
                        // Index 22 constructs EasterEggSystemDesignButtonsBinding itself. Indexes
                        // 23 and 24 use the two Impl variants of that name.
                        return new EasterEggSystemDesignButtonsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_easter_egg_system_design_primary_buttons is invalid. Received: " + tag);
                case 23:
                    if ("layout/include_easter_egg_system_design_secondary_buttons_0".equals(tag)) {
                        return new EasterEggSystemDesignButtonsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_easter_egg_system_design_secondary_buttons is invalid. Received: " + tag);
                case 24:
                    if ("layout/include_easter_egg_system_design_tertiary_buttons_0".equals(tag)) {
                        return new EasterEggSystemDesignButtonsBindingImpl2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_easter_egg_system_design_tertiary_buttons is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids absent from layoutIds. A known id either returns a binding
        // or throws inside the switch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Only view[0]'s tag is examined. A null or empty array skips the check entirely, as does
        // an id not in layoutIds.
        if (view != null && view.length != 0 && layoutIds.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // No multi-root binding is built here for any layout, so an array for a known layout with
        // a tagged first view also yields null.
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Maps a binding-variable id to its name by delegating to BindingVariables. This class
        // adds no entries of its own.
        return BindingVariables.nameOf(localId);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null or unknown tag returns 0, the same not-found value that layoutIds gives for
        // foreign ids. A null tag short-circuits before LayoutTagLookup is touched.
        if (tag == null || (tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag)) == null) {
            return 0;
        }
        // Example: "layout/easter_egg_list_0" returns EasterEggLayouts.EASTER_EGG_LIST, the id
        // that getDataBinder maps to index 9.
        return tmpVal.intValue();
    }

    // Maps layout tags back to their layout resource ids.
    private static class LayoutTagLookup {
        /**
         * Holder class: Java runs its static block only on the first access to this field. The map
         * is therefore built on the first getLayoutId call with a non-null tag, not when
         * DataBinderMapperImpl loads.
         */
        static final HashMap<String, Integer> layoutIdsByTag;

        /**
         * Private constructor; the class only carries the static map.
         */
        private LayoutTagLookup() {
        }

        static {
            // Initial capacity 24 gives a 32-slot table with a resize threshold of 24 (32 × 0.75),
            // so the 24 puts below never trigger a resize.
            HashMap<String, Integer> hashMap = new HashMap<>(24);
            layoutIdsByTag = hashMap;
            // Each key is the exact string getDataBinder compares for that layout, so the two must
            // change together.
            hashMap.put("layout/dialog_fragment_easter_egg_0", Integer.valueOf(EasterEggLayouts.DIALOG_FRAGMENT_EASTER_EGG));
            layoutIdsByTag.put("layout/dialog_fragment_easter_egg_system_design_0", Integer.valueOf(EasterEggLayouts.DIALOG_FRAGMENT_EASTER_EGG_SYSTEM_DESIGN));
            layoutIdsByTag.put("layout/easter_egg_app_review_dialog_0", Integer.valueOf(EasterEggLayouts.EASTER_EGG_APP_REVIEW_DIALOG));
            layoutIdsByTag.put("layout/easter_egg_b2c_tools_dialog_0", Integer.valueOf(EasterEggLayouts.EASTER_EGG_B2C_TOOLS_DIALOG));
            layoutIdsByTag.put("layout/easter_egg_endpoint_spinner_0", Integer.valueOf(EasterEggLayouts.EASTER_EGG_ENDPOINT_SPINNER));
            layoutIdsByTag.put("layout/easter_egg_endpoint_switch_0", Integer.valueOf(EasterEggLayouts.EASTER_EGG_ENDPOINT_SWITCH));
            layoutIdsByTag.put("layout/easter_egg_endpoint_switch_dialog_0", Integer.valueOf(EasterEggLayouts.EASTER_EGG_ENDPOINT_SWITCH_DIALOG));
            layoutIdsByTag.put("layout/easter_egg_in_app_update_tools_dialog_0", Integer.valueOf(EasterEggLayouts.EASTER_EGG_IN_APP_UPDATE_TOOLS_DIALOG));
            layoutIdsByTag.put("layout/easter_egg_list_0", Integer.valueOf(EasterEggLayouts.EASTER_EGG_LIST));
            layoutIdsByTag.put("layout/fragment_easter_egg_system_design_alerts_0", Integer.valueOf(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_ALERTS));
            layoutIdsByTag.put("layout/fragment_easter_egg_system_design_badges_0", Integer.valueOf(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_BADGES));
            layoutIdsByTag.put("layout/fragment_easter_egg_system_design_buttons_0", Integer.valueOf(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_BUTTONS));
            layoutIdsByTag.put("layout/fragment_easter_egg_system_design_colors_0", Integer.valueOf(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_COLORS));
            layoutIdsByTag.put("layout/fragment_easter_egg_system_design_component_page_header_0", Integer.valueOf(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_COMPONENT_PAGE_HEADER));
            layoutIdsByTag.put("layout/fragment_easter_egg_system_design_lineups_0", Integer.valueOf(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_LINEUPS));
            layoutIdsByTag.put("layout/fragment_easter_egg_system_design_lineups_cards_0", Integer.valueOf(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_LINEUPS_CARDS));
            layoutIdsByTag.put("layout/fragment_easter_egg_system_design_modals_0", Integer.valueOf(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_MODALS));
            layoutIdsByTag.put("layout/fragment_easter_egg_system_design_premium_tags_0", Integer.valueOf(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_PREMIUM_TAGS));
            layoutIdsByTag.put("layout/fragment_easter_egg_system_design_ratings_0", Integer.valueOf(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_RATINGS));
            layoutIdsByTag.put("layout/fragment_easter_egg_system_design_text_inputs_0", Integer.valueOf(EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_TEXT_INPUTS));
            layoutIdsByTag.put("layout/include_easter_egg_system_design_play_buttons_0", Integer.valueOf(EasterEggLayouts.INCLUDE_EASTER_EGG_SYSTEM_DESIGN_PLAY_BUTTONS));
            layoutIdsByTag.put("layout/include_easter_egg_system_design_primary_buttons_0", Integer.valueOf(EasterEggLayouts.INCLUDE_EASTER_EGG_SYSTEM_DESIGN_PRIMARY_BUTTONS));
            layoutIdsByTag.put("layout/include_easter_egg_system_design_secondary_buttons_0", Integer.valueOf(EasterEggLayouts.INCLUDE_EASTER_EGG_SYSTEM_DESIGN_SECONDARY_BUTTONS));
            // The last of 24 entries, one for each index in layoutIds.
            layoutIdsByTag.put("layout/include_easter_egg_system_design_tertiary_buttons_0", Integer.valueOf(EasterEggLayouts.INCLUDE_EASTER_EGG_SYSTEM_DESIGN_TERTIARY_BUTTONS));
        }
    }
}

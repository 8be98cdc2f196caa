package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** Layouts that the other version's views name through this holder. */
public final class LayoutResources {
    public static final int layout_shoulder_content = R.layout.layout_shoulder_content;
    public static final int login_edit_text = R.layout.login_edit_text;
    public static final int search_activity = R.layout.search_activity;
    public static final int search_list_view = R.layout.search_list_view;
    public static final int page_controller_activity = R.layout.page_controller_activity;
    public static final int page_controller_activity_no_toolbar = R.layout.page_controller_activity_no_toolbar;
    /** The com.lannovo page screens' cast layouts hold the com.lannovo chain-play indicator. */
    public static final int page_controller_activity_with_cast = R.layout.page_controller_activity_with_cast_lannovo;
    public static final int page_controller_activity_no_toolbar_with_cast = R.layout.page_controller_activity_no_toolbar_with_cast_lannovo;
    public static final int casting_chainplay_indicator = R.layout.casting_chainplay_indicator;
    private LayoutResources() {
    }
}

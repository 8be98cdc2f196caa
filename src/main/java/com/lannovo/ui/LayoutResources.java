package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** Layouts that the other version's views name through this holder. */
public final class LayoutResources {
    public static final int layout_shoulder_content = R.layout.layout_shoulder_content;
    public static final int login_edit_text = R.layout.login_edit_text;
    public static final int search_activity = R.layout.search_activity;
    public static final int search_list_view = R.layout.search_list_view;
    private LayoutResources() {
    }
}

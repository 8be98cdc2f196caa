package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** Drawables that the other version's screens name through this holder. */
public final class DrawableResources {
    public static final int your_list_icon = R.drawable.your_list_icon;
    public static final int your_list_icon_filled = R.drawable.your_list_icon_filled;
    private DrawableResources() {
    }
}

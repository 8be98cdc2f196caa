package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** Menus that the other version's screens name through this holder. */
public final class MenuResources {
    public static final int menu = R.menu.menu;
    private MenuResources() {
    }
}

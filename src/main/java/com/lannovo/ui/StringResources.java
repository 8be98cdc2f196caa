package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** Strings that the other version's screens name through this holder. */
public final class StringResources {
    public static final int content_description_back = R.string.content_description_back;
    private StringResources() {
    }
}

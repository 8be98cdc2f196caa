package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** Booleans that the other version's screens name through this holder. */
public final class BoolRes {
    public static final int is_tablet = R.bool.is_tablet;
    private BoolRes() {
    }
}

package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** Integers that the other version's screens name through this holder. */
public final class IntegerRes {
    public static final int search_min_character_count = R.integer.search_min_character_count;
    public static final int search_debounce_time_millis = R.integer.search_debounce_time_millis;
    private IntegerRes() {
    }
}

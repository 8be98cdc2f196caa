package app.databinding3;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class IntegerRes {
    public static final int search_debounce_time_millis = R.integer.search_debounce_time_millis;
    public static final int search_min_character_count = R.integer.search_min_character_count;
    public static final int titleMaxLength = R.integer.titleMaxLength;
    private IntegerRes() {
    }
}

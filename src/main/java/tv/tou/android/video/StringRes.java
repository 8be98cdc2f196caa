package tv.tou.android.video;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class StringRes {
    public static final int premium_tag_label = R.string.premium_tag_label;
    private StringRes() {
    }
}

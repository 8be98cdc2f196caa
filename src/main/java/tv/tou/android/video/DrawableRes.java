package tv.tou.android.video;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class DrawableRes {
    public static final int premium_tag_background = R.drawable.premium_tag_background;
    public static final int premium_tag_icon = R.drawable.premium_tag_icon;
    private DrawableRes() {
    }
}

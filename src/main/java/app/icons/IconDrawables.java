package app.icons;

import ca.cbc.android.cbctv.R;

/** Drawable ids that the code names through this holder (TierBindings' tier button icon). */
public final class IconDrawables {
    public static final int btn_lock = R.drawable.btn_lock;

    private IconDrawables() {
    }
}

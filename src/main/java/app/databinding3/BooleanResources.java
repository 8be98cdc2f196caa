package app.databinding3;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class BooleanResources {
    public static final int IS_TABLET = R.bool.is_tablet;
    private BooleanResources() {
    }
}

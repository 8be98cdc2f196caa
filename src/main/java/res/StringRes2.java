package res;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class StringRes2 {
    public static final int field_required = R.string.field_required;
    private StringRes2() {
    }
}

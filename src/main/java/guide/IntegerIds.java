package guide;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class IntegerIds {
    public static final int compoundIconSize = R.integer.compoundIconSize;
    public static final int b = R.integer.event_guide_span_count;
    private IntegerIds() {
    }
}

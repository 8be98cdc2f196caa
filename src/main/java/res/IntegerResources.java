package res;

import ca.cbc.android.cbctv.R;

/** Integer resource ids that the code names through this holder. */
public final class IntegerResources {
    public static final int categorySpanCount = R.integer.category_span_count;
    private IntegerResources() {
    }
}

package res;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class ArrayRes {
    public static final int months = R.array.months;
    private ArrayRes() {
    }
}

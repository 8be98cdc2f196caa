package guide;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class SideSheetIds {
    public static final int a = R.style.EventGuideSideSheet;
    private SideSheetIds() {
    }
}

package resources.ids;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class EasterEggIconIds {
    public static final int icon = R.drawable.icon;
    private EasterEggIconIds() {
    }
}

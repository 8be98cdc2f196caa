package resources.ids;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class Drawables {
    public static final int filterIcon = R.drawable.filter_icon;
    public static final int icFavoriteOn = R.drawable.ic_favorite_on;
    private Drawables() {
    }
}

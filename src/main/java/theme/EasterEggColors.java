package theme;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class EasterEggColors {
    public static final int selectedOption = R.color.selectedOption;
    private EasterEggColors() {
    }
}

package ott.android.feature.easteregg;

import app.R;

/**
 * The easter egg's destination in the navigation graph.
 */
public final class EasterEggViewIds {
    public static final int easterEgg = R.id.easterEgg;
}

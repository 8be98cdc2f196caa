package de;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class Layouts {
    public static final int layout_aspect_ratio_image = R.layout.layout_aspect_ratio_image;
    private Layouts() {
    }
}

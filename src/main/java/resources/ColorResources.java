package resources;

import app.R;

/** Colour ids that the code names through this holder. */
public final class ColorResources {
    public static final int linkColor = R.color.linkColor;
}

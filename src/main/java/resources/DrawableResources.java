package resources;

import app.R;

/** Drawable ids that the code names through this holder. */
public final class DrawableResources {
    public static final int externalLinkIcon = R.drawable.external_link_icon;
}

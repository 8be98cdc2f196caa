package pv;

import res.R;

/** Dimension ids that the TV live page names through this holder. */
public final class LayoutDimens {
    public static final int live_top_padding = R.dimen.live_top_padding;

    private LayoutDimens() {}
}

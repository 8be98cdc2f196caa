package pv;

import res.R;

/** View ids that the TV live page names through this holder. */
public final class LayoutIds {
    public static final int live_initial_focus = R.id.live_initial_focus;

    private LayoutIds() {}
}

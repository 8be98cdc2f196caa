package pv;

import res.R;

/** Integer ids that the TV live page names through this holder. */
public final class LayoutIntegers {
    public static final int live_rows_alignment_offset = R.integer.live_rows_alignment_offset;

    private LayoutIntegers() {}
}

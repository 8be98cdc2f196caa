package dialogres;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class DialogDimens {
    public static final int linkLeftMargin = R.dimen.message_block_subtitle_margin;
    public static final int messageBlockWidth = R.dimen.messageBlockWidth;
    private DialogDimens() {
    }
}

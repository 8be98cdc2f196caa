package dialogres;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class DialogStyleable {
    public static final int[] MessageBlockLayout = R.styleable.MessageBlockLayout;
    public static final int alignment = R.styleable.MessageBlockLayout_alignment;
    public static final int titleGoneTopMargin = R.styleable.MessageBlockLayout_titleGoneTopMargin;
    private DialogStyleable() {
    }
}

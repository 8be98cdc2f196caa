package theme;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class FontIds {
    public static final int boldFont = R.font.bold_font;
    public static final int emphasis = R.font.emphasis;
    public static final int labelFont = R.font.label_font;
    public static final int searchText = R.font.search_text;
    private FontIds() {
    }
}

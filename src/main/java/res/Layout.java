package res;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class Layout {
    public static final int login_edit_text = R.layout.login_edit_text;
    public static final int tv_login_edit_text_error = R.layout.tv_login_edit_text_error;
    public static final int tv_date_picker_item = R.layout.tv_date_picker_item;
    public static final int tv_date_picker_month_item = R.layout.tv_date_picker_month_item;
    private Layout() {
    }
}

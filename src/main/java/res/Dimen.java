/*
 * Re-exports dimension ids for the input fields' corner radii and the login field's underline
 * width and margin, each in an active and an inactive state.
 */
package res;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class Dimen {
    /**
     * These are ids, not sizes: the pixel value comes from resolving the id through Resources for
     * the current configuration.
     */
    public static final int input_edit_text_corner_radius = R.dimen.input_edit_text_corner_radius;
    public static final int input_edit_text_error_corner_radius = R.dimen.input_edit_text_error_corner_radius;
    public static final int login_edit_text_underline_active_width = R.dimen.login_edit_text_underline_active_width;
    public static final int login_edit_text_underline_inactive_width = R.dimen.login_edit_text_underline_inactive_width;
    public static final int login_edit_text_underline_active_margin = R.dimen.login_edit_text_underline_active_margin;
    public static final int login_edit_text_underline_inactive_margin = R.dimen.login_edit_text_underline_inactive_margin;
    private Dimen() {
    }
}

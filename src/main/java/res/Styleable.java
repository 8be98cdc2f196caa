/*
 * Re-exports the styleable attribute arrays and their index constants for BusyIndicatorLayout,
 * LoginEditText and PremiumTagView, through which custom views read their XML attributes.
 */
package res;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class Styleable {
    /**
     * Each int field is an index into the TypedArray that obtainStyledAttributes returns for the
     * matching array, not a resource id.
     */
    public static final int BusyIndicatorLayout_blockingUserInteractions = R.styleable.BusyIndicatorLayout_blockingUserInteractions;
    public static final int BusyIndicatorLayout_showDelayMillis = R.styleable.BusyIndicatorLayout_showDelayMillis;
    /**
     * Pass this array to obtainStyledAttributes, then read values with the LoginEditText_ indices.
     */
    public static final int[] LoginEditText = R.styleable.LoginEditText;
    public static final int LoginEditText_android_imeOptions = R.styleable.LoginEditText_android_imeOptions;
    public static final int LoginEditText_android_inputType = R.styleable.LoginEditText_android_inputType;
    public static final int LoginEditText_android_textColor = R.styleable.LoginEditText_android_textColor;
    public static final int LoginEditText_editTextID = R.styleable.LoginEditText_editTextID;
    public static final int LoginEditText_hintText = R.styleable.LoginEditText_hintText;
    public static final int[] PremiumTagView = R.styleable.PremiumTagView;
    public static final int PremiumTagView_size = R.styleable.PremiumTagView_size;
    public static final int PremiumTagView_textHidden = R.styleable.PremiumTagView_textHidden;
    /**
     * The BusyIndicatorLayout array under a generic name; its indices are the BusyIndicatorLayout_
     * fields.
     */
    public static final int[] attrs = R.styleable.BusyIndicatorLayout;
    private Styleable() {
    }
}

/*
 * Maps each attribute of the DropDownButton styleable to a named constant, for reading a view's
 * styled attributes.
 */
package styleables;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class DropDownStyleable {
    /**
     * Pass this array when obtaining styled attributes. Each index constant below is a position in
     * the typed array that results, and it means nothing with any other array.
     */
    public static final int[] styleable = R.styleable.DropDownButton;
    public static final int leftTintAttr = R.styleable.DropDownButton_leftDrawableTint;
    public static final int expandTintAttr = R.styleable.DropDownButton_expandDrawableTint;
    public static final int leftSizeAttr = R.styleable.DropDownButton_leftDrawableSize;
    public static final int leftPaddingAttr = R.styleable.DropDownButton_leftDrawablePadding;
    public static final int expandSizeAttr = R.styleable.DropDownButton_expandDrawableSize;
    public static final int expandPaddingAttr = R.styleable.DropDownButton_expandDrawablePadding;
    public static final int expandDrawableAttr = R.styleable.DropDownButton_expandDrawable;
    public static final int leftDrawableAttr = R.styleable.DropDownButton_leftDrawable;
    /**
     * The private constructor keeps the holder from being instantiated from outside.
     */
    private DropDownStyleable() {
    }
}

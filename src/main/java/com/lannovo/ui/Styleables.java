/*
 * Re-exports styleable arrays and attribute indices from the application's generated R class, for
 * reading custom view attributes.
 */
package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** Styleable arrays and indices that the other version's views name through this holder. */
public final class Styleables {
    /**
     * Each int[] lists a view's declared attributes for obtainStyledAttributes; the int fields
     * after it are indices into the TypedArray that call returns, so an index is only meaningful
     * with its own array.
     */
    public static final int[] BoldableTextView = R.styleable.BoldableTextView;
    public static final int BoldableTextView_shouldBoldOnSelected = R.styleable.BoldableTextView_shouldBoldOnSelected;
    public static final int[] ControlToggleButton = R.styleable.ControlToggleButton;
    public static final int ControlToggleButton_prefsName = R.styleable.ControlToggleButton_prefsName;
    public static final int ControlToggleButton_prefsKey = R.styleable.ControlToggleButton_prefsKey;
    public static final int[] AspectImageContainer = R.styleable.AspectImageContainer;
    public static final int AspectImageContainer_aspectRatioImageBackground = R.styleable.AspectImageContainer_aspectRatioImageBackground;
    public static final int AspectImageContainer_aspectRatio = R.styleable.AspectImageContainer_aspectRatio;
    private Styleables() {
    }
}

package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** Styleable arrays and indices that the other version's views name through this holder. */
public final class Styleables {
    public static final int[] BoldableTextView = R.styleable.BoldableTextView;
    public static final int BoldableTextView_shouldBoldOnSelected = R.styleable.BoldableTextView_shouldBoldOnSelected;
    private Styleables() {
    }
}

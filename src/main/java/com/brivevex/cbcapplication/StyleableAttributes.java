package com.brivevex.cbcapplication;

import ca.cbc.android.cbctv.R;

/** Styleable arrays that the other version's views name through this holder. */
public final class StyleableAttributes {
    /** Index 1: the caption's gravity. */
    public static final int[] SponsoredContentView = R.styleable.SponsoredContentView;

    private StyleableAttributes() {
    }
}

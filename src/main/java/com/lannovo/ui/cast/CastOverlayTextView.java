/*
 * Text view that draws an opaque black drop shadow under its text, with sizes scaled by screen
 * density.
 */
package com.lannovo.ui.cast;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CastOverlayTextView extends AppCompatTextView {

    public CastOverlayTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CastOverlayTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At density 2.0 this gives a 10px blur radius, offset 2px right and 2px down.
        float density = context.getResources().getDisplayMetrics().density;
        setShadowLayer(density * 5, 1 * density, 1 * density, 0xFF000000);
    }
}

/*
 * Text view that draws a black drop shadow behind its text so it stays readable over images. Each
 * constructor chains to the three-argument one, and that one applies the shadow after the parent
 * is built.
 */
package com.brivevex.cbcapplication.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with a shadow
 */
public class CastOverlayTextView extends AppCompatTextView {

    public CastOverlayTextView(Context context) {
        this(context, null);
    }

    public CastOverlayTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CastOverlayTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Shadow sizes are given in dp and scaled to pixels, so on a density 2.0 screen the radius
        // becomes 10px and both offsets become 2px.
        float densityMultiplier = context.getResources().getDisplayMetrics().density;

        // Draw a drop shadow behind the text.
        setShadowLayer(5.0f * densityMultiplier, 1.0f * densityMultiplier, 1.0f * densityMultiplier,
                0xFF000000);
    }
}

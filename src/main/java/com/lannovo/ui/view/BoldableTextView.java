/*
 * The bold switch is off unless a styled attribute turns it on, and it only affects the typeface
 * when the selected state is set.
 */
package com.lannovo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lannovo.ui.Styleables;

/**
 * TextView that changes the text in bold when selected
 */
public class BoldableTextView extends AppCompatTextView {

    /**
     * Defaults to false; only the constructors that take an AttributeSet read it, so an instance
     * created in code never turns bold.
     */
    boolean shouldBoldOnSelected;

    public BoldableTextView(Context context) {
        super(context);
        init();
    }

    public BoldableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(attrs, 0, 0);
    }

    public BoldableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyledAttributes(attrs, defStyleAttr, 0);
    }

    private void readStyledAttributes(AttributeSet attrs, int defStyleAttr, int defStyleResource) {
        init();

        // Reads the flag using the given default style and treats a missing attribute as false;
        // recycling in finally releases the TypedArray even if reading throws.
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, Styleables.BoldableTextView, defStyleAttr, defStyleResource);
        try {
            shouldBoldOnSelected = a.getBoolean(Styleables.BoldableTextView_shouldBoldOnSelected, false);
        } finally {
            a.recycle();
        }
    }

    private void init() {

    }

    @Override
    public void setSelected(boolean selected) {
        // Calls super first so the selected state is stored before the typeface changes. With the
        // flag off, the current typeface is left alone; with it on, any custom typeface is
        // replaced by the default or the default bold one.
        super.setSelected(selected);
        if (shouldBoldOnSelected) {
            setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}

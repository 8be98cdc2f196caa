/*
 * A text view that, when its styled boolean attribute is set, shows its text in the default bold
 * typeface while selected and in the plain default typeface otherwise. The flag is read once from
 * XML in the constructor.
 */
package com.brivevex.cbcapplication.lannovo.view.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lannovo.ui.Styleables;

public class BoldableTextView extends AppCompatTextView {

    boolean bold;

    public BoldableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0, 0);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        init();

        final TypedArray typedArray =
                getContext().obtainStyledAttributes(attrs, Styleables.BoldableTextView, defStyleAttr, defStyleRes);
        try {
            // Index 0 of the styled array defaults to false, so a view without the attribute keeps
            // its typeface when selected.
            bold = typedArray.getBoolean(0, false);
        }
        finally {
            typedArray.recycle();
        }
    }

    private void init() {
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(bold) {
            this.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}

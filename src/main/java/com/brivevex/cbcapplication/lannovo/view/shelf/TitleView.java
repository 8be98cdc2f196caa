/*
 * A linear layout that inflates a title layout into itself and exposes one setter for its title
 * text.
 */
package com.brivevex.cbcapplication.lannovo.view.shelf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ca.cbc.android.cbctv.R;

public class TitleView extends LinearLayout {
    TextView titleTextView;

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflateLayout(context, attrs);
    }

    protected  void inflateLayout(Context context, AttributeSet attrs) {
        LinearLayout.inflate(context, R.layout.title_view, this);

        titleTextView = (TextView) findViewById(R.id.title_text);
    }

    public void setTitleText(String titleText){
        // This relies on the constructor having inflated the layout, and a subclass overriding
        // inflateLayout must still assign titleTextView.
        titleTextView.setText(titleText);
    }
}

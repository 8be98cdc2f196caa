/*
 * A constraint layout that inflates a single text view into itself in its constructor and sets
 * that view's text on request.
 */
package com.brivevex.cbcapplication.lannovo.view.sponsoredOrRelated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.cbc.android.cbctv.R;

public class ShoulderContentView extends ConstraintLayout {
    private TextView shoulderTextView;

    public ShoulderContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_shoulder_content, this, true);
        // The text view is looked up once after inflation, and setText uses it without checking it
        // for null.
        shoulderTextView = findViewById(R.id.shoulder_text_view);

    }

    public void setText(String shoulderText) {
        shoulderTextView.setText(shoulderText);
    }
}

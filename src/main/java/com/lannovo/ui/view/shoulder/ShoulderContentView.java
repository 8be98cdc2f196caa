/*
 * Inflates a fixed layout into this ConstraintLayout and shows one piece of text in it through
 * setText.
 */
package com.lannovo.ui.view.shoulder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannovo.ui.IdResources;
import com.lannovo.ui.LayoutResources;

public class ShoulderContentView extends ConstraintLayout {

    private TextView textView;

    public ShoulderContentView(Context context) {
        super(context);
        initView(context);
    }

    public ShoulderContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShoulderContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so textView is set before setText can run; the inflated layout
     * is attached to this view as its content.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutResources.layout_shoulder_content, this, true);
        textView = findViewById(IdResources.shoulder_text_view);
    }

    public void setText(String text) {
        this.textView.setText(text);
    }
}

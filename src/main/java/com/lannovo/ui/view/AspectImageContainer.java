/*
 * Wrapper that inflates a constraint layout holding one ImageView and keeps that image at a set
 * aspect ratio. The ratio and the image background come from XML attributes at construction, and
 * the ratio can be changed later through setAspectRatio. Callers reach the image itself through
 * getImageView.
 */
package com.lannovo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.lannovo.ui.IdResources;
import com.lannovo.ui.Styleables;
import de.Layouts;

public class AspectImageContainer extends ConstraintLayout {

    private ImageView imageView;
    private ConstraintLayout container;

    public AspectImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, Layouts.layout_aspect_ratio_image, this);
        container = findViewById(IdResources.constraint_container);
        imageView = findViewById(IdResources.ivImage);

        String aspectRatio = null;

        // Values are copied out inside try, and recycle sits in finally, so the TypedArray is
        // released even if reading fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleables.AspectImageContainer, 0, 0);

        try {
            imageView.setBackground(a.getDrawable(Styleables.AspectImageContainer_aspectRatioImageBackground));
            aspectRatio = a.getString(Styleables.AspectImageContainer_aspectRatio);
        } finally {
            a.recycle();
        }

        // With no aspectRatio attribute, the image keeps whatever ratio the inflated layout
        // defines.
        if (aspectRatio != null) {
            setAspectRatio(aspectRatio);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * The string uses ConstraintLayout dimension-ratio syntax, e.g. "16:9". Cloning the
     * container's current constraints first means only the image's ratio changes. It relies on
     * container having been set by init in the constructor.
     */
    public void setAspectRatio(String aspectRatio) {
        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        set.setDimensionRatio(IdResources.ivImage, aspectRatio);
        set.applyTo(container);
    }
}

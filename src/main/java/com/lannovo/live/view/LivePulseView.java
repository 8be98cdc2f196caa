/*
 * Draws a fixed-size animated live indicator: white rings that expand from the center and fade as
 * they grow, over a solid center dot. The constructor converts all dimensions from dp once. onDraw
 * computes the ring phase from uptime and asks for another animation frame each time, so the view
 * redraws continuously while it is drawn.
 */
package com.lannovo.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

public class LivePulseView extends View {

    private final int size;
    private final Paint paint;
    private final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    private final float centerRadius;
    private final float strokeWidth;
    private final float ringSpacing;
    private final float radius;

    public LivePulseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePulseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Everything scales with density; at density 2 the size is 36 px, the radius 18 px, the
        // stroke 3 px and the ring spacing 6.9 px.
        size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, metrics));
        centerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, metrics);
        ringSpacing = strokeWidth * 2.3f;
        radius = size / 2f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The phase repeats every 750 ms. At uptime%750 = 375 the first ring sits at half a
        // spacing, so every ring moves out one full spacing per cycle and then wraps.
        float innerRadius = ringSpacing * (((SystemClock.uptimeMillis() % 750L) / 750F));
        paint.setStyle(Paint.Style.STROKE);
        while (innerRadius < radius) {
            // With its default factor the interpolator returns t squared, so a ring at half the
            // radius gets opacity 0.25 and alpha round(255*0.75) = 191. Rings fade faster as they
            // near the edge.
            final float opacity = interpolator.getInterpolation(innerRadius / radius);
            paint.setAlpha(Math.round(255 * (1f - opacity)));
            canvas.drawCircle(radius, radius, innerRadius, paint);
            innerRadius += ringSpacing;
        }

        // Alpha is reset because the ring loop leaves the shared paint partly transparent.
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(radius, radius, centerRadius, paint);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view is always size by size pixels whatever the
        // parent allows.
        setMeasuredDimension(size, size);
    }
}

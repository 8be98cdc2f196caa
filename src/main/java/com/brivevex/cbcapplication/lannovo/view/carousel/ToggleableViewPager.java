/*
 * A CarouselViewPager whose swiping can be switched off with setIsActive. While it is inactive,
 * intercept and touch handling both return false, so the pager neither claims nor consumes
 * gestures and they pass on to other views.
 */
package com.brivevex.cbcapplication.lannovo.view.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * View Pager than can be turned on and off through some external state management.
 */
public class ToggleableViewPager extends CarouselViewPager {
    boolean active = true;

    public ToggleableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getIsActive() {
        return this.active;
    }
    public void setIsActive(boolean active) {
        this.active = active;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!active) { return false; }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!active) { return false; }

        // The end of each gesture is reported as a click, so accessibility services see the same
        // action as touch input.
        if (ev.getAction() == MotionEvent.ACTION_UP) { performClick(); }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

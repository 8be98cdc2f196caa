/*
 * Gates all touch handling on a single active flag that starts true and can be flipped at any
 * time.
 */
package com.lannovo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * View pager whose touch handling can be turned off with {@link #setIsActive(boolean)}.
 */

public class ToggleableViewPager extends BaseViewPager {

    boolean active = true;

    public boolean getIsActive() {
        return active;
    }

    public void setIsActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While inactive it never intercepts, so touches reach child views instead of starting a
        // page drag.
        return !active ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while inactive leaves the event unconsumed, so the pager neither scrolls
        // nor reports clicks.
        if (!active) {
            return false;
        } else {
            // A finger lift counts as a click and goes through performClick before the pager
            // handles the event.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                performClick();
            }
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }

    public ToggleableViewPager(Context context) {
        super(context);
    }

    public ToggleableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

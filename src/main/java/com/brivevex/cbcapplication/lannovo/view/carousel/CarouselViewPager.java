/*
 * Adds no behaviour to ViewPager. Its only constructor takes a context and attributes, so it is
 * built by layout inflation, not from a context alone.
 */
package com.brivevex.cbcapplication.lannovo.view.carousel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The carousel's view pager, which ToggleableViewPager extends.
 */
public class CarouselViewPager extends ViewPager {

    public CarouselViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

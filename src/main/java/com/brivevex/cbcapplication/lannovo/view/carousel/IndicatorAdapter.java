package com.brivevex.cbcapplication.lannovo.view.carousel;

/**
 * The adapter of a pager that InfiniteCirclePageIndicator follows: how many real items it pages
 * through, and the dot colours when it gives its own.
 */
public interface IndicatorAdapter {

    int getRealCount();

    boolean hasCustomColors();

    int getPageColor(int position);

    int getFillColor(int position);
}

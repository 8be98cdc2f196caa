/*
 * Re-exports view ids of the application's generated R class as public constants, so callers in
 * this package reach them through one holder instead of importing that R class. Each field takes
 * the value of the R.id entry of the same name.
 */
package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** View ids that the other version's views name through this holder. */
public final class IdResources {
    public static final int shoulder_text_view = R.id.shoulder_text_view;
    public static final int constraint_container = R.id.constraint_container;
    public static final int ivImage = R.id.ivImage;
    public static final int search_list_view = R.id.search_list_view;
    /**
     * The search screen's views; looking any of these up in a layout that lacks it gives null from
     * findViewById.
     */
    public static final int search_toolbar = R.id.search_toolbar;
    public static final int search_query_view = R.id.search_query_view;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_progress = R.id.search_progress;
    public static final int search_recycler = R.id.search_recycler;
    public static final int search_empty_content = R.id.search_empty_content;
    public static final int page_controller_container = R.id.page_controller_container;
    public static final int chain_play_indicator = R.id.chain_play_indicator;
    public static final int lannovo_page_controller_activity_toolbar = R.id.lannovo_page_controller_activity_toolbar;
    public static final int menu_share = R.id.menu_share;
    public static final int menu_your_list = R.id.menu_your_list;
    public static final int textView_indicator_subtitle = R.id.textView_indicator_subtitle;
    public static final int textView_go_to_next = R.id.textView_go_to_next;
    public static final int textView_stop = R.id.textView_stop;
    /**
     * The private constructor keeps other classes from creating instances of this constants
     * holder.
     */
    private IdResources() {
    }
}

package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** View ids that the other version's views name through this holder. */
public final class IdResources {
    public static final int shoulder_text_view = R.id.shoulder_text_view;
    public static final int constraint_container = R.id.constraint_container;
    public static final int ivImage = R.id.ivImage;
    public static final int search_list_view = R.id.search_list_view;
    public static final int search_toolbar = R.id.search_toolbar;
    public static final int search_query_view = R.id.search_query_view;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_progress = R.id.search_progress;
    public static final int search_recycler = R.id.search_recycler;
    public static final int search_empty_content = R.id.search_empty_content;
    private IdResources() {
    }
}

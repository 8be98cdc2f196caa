package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** View ids that the other version's views name through this holder. */
public final class IdResources {
    public static final int shoulder_text_view = R.id.shoulder_text_view;
    public static final int constraint_container = R.id.constraint_container;
    public static final int ivImage = R.id.ivImage;
    private IdResources() {
    }
}

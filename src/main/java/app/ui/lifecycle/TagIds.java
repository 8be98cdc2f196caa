package app.ui.lifecycle;

import ca.cbc.android.cbctv.R;

/** View tag ids that the code names through this holder (the dialog that owns a view). */
final class TagIds {
    static final int viewOwner = R.id.view_owner;

    private TagIds() {
    }
}

package com.lannovo.ui.cast;

import android.app.Activity;

import com.lannovo.ui.component.ComponentContainer;

/**
 * The cast menu and state of a com.lannovo page screen: the app's cast delegate with the app's
 * cast provider.
 */
public class CastState extends CastActivityDelegate {

    public CastState(Activity activity) {
        super(activity, ComponentContainer.getInstance().getCastProvider());
    }
}

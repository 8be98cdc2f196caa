/*
 * Media route button that shows itself when enabled and becomes GONE when disabled, so in the
 * disabled state it takes no layout space.
 */
package com.lannovo.videoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.mediarouter.app.MediaRouteButton;

public class CbcMediaRouteButton extends MediaRouteButton {

    public CbcMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.setVisibility(enabled ? VISIBLE : GONE);
    }
}

package com.lannovo.ui.trickplay;

import android.app.Service;
import android.content.Intent;

/**
 * A service that hands its clients a trickplay binder when they bind.
 */
public abstract class TrickplayServiceBase extends Service {

    @Override
    public abstract TrickplayBinder onBind(Intent intent);
}

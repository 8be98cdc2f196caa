package com.lannovo.ui.trickplay;

import android.os.Binder;

/**
 * The binder a trickplay service returns to the clients bound to it.
 */
public class TrickplayBinder extends Binder {
}

/*
 * Android bound service that hands every binding client the same LocalBinder instance; the
 * remaining lifecycle handling comes from the base class.
 */
package com.lannovo.ui.trickplay;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class TrickplayFrameServiceImpl extends TrickplayServiceBase {

    public class LocalBinder extends TrickplayBinder {
    }

    /**
     * Created once per service instance and returned from every onBind call, whatever the intent.
     */
    private final TrickplayBinder binder = new LocalBinder();

    public TrickplayFrameServiceImpl() {
        new FrameLoader();
        new LruCache<Integer, Bitmap>(20) {
            @Override
            protected void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public TrickplayBinder onBind(Intent intent) {
        return binder;
    }
}

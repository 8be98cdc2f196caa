package com.lannovo.ui.component;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.lannovo.ui.cast.CastHelper;

import page.PageItem;

/**
 * What an app version supplies to the other version's cast screens: whether casting is on, the
 * route dialogs, the media sent to the receiver for a page item, and which item the receiver plays.
 */
public abstract class CastProvider {

    public abstract boolean isCastFeatureEnabled();

    /** Null keeps the media route button's default dialogs. */
    @Nullable
    public abstract MediaRouteDialogFactory getCastDialogFactory();

    public abstract MediaInfo getCastMediaInfo(Context context, String videoUrl, PageItem pageItem, String assetKey, Long resumeMillis);

    @Nullable
    public abstract CastHelper.LoadMediaCallback getDefaultLoadMediaCallback(@NonNull PageItem pageItem, long playbackPositionMillis);

    public abstract boolean pageItemMatchesMediaStatus(PageItem pageItem, MediaStatus mediaStatus);
}

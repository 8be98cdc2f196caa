/*
 * Loads the current media's artwork into an ImageView through ImageLoader, or shows a placeholder
 * view when no usable URL exists. Both session connection and every media status update call
 * loadImage. loadImage reads MediaInfo from the remote client, resolves a URL from the metadata's
 * first image or the Cast MediaUtils fallback, and switches visibility between the image and the
 * placeholder.
 */
package com.brivevex.cbcapplication.cast;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.media.MediaUtils;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;
import com.brivevex.cbcapplication.ImageLoader;

import com.google.android.gms.cast.framework.CastSession;

import com.google.android.gms.common.images.WebImage;

class CbcImageUIController extends UIController {

    private final ImageView image;
    private final ImageLoader loader;
    private final View placeholder;

    public CbcImageUIController(ImageView image, ImageLoader loader, View placeholder) {
        this.image = image;
        this.placeholder = placeholder;
        this.loader = loader;
    }

    @Override
    public void onSessionConnected(CastSession session) {
        super.onSessionConnected(session);
        loadImage();
    }

    private String getImageUrl(MediaInfo info) {
        if (info == null) {
            return null;
        }
        // Only the metadata's first image is considered. If it or its URL is null, the URL falls
        // back to MediaUtils.getImageUrl(info, 0).
        WebImage webImage = getWebImage(info);
        if (webImage == null || webImage.getUrl() == null) {
            return MediaUtils.getImageUrl(info, 0);
        }

        return webImage.getUrl().toString();
    }

    /**
     * Callers must pass a non-null info; returns null when there is no metadata or it has no
     * images.
     */
    private WebImage getWebImage(MediaInfo info) {
        if (info.getMetadata() == null || !info.getMetadata().hasImages()) {
            return null;
        }
        return info.getMetadata().getImages().get(0);

    }

    /**
     * With no remote client nothing changes. A null, empty or whitespace-only URL such as "  "
     * shows the placeholder; any other URL hides the placeholder and loads into the image.
     */
    private void loadImage() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            MediaInfo info = remoteMediaClient.getMediaInfo();
            String url = getImageUrl(info);
            if (url == null || url.trim().isEmpty()) {
                showPlaceholder();
            } else {
                if (placeholder != null) {
                    placeholder.setVisibility(View.GONE);
                }
                image.setVisibility(View.VISIBLE);
                loader.load(url, image);
            }
        }
    }

    /**
     * When no placeholder view exists, the image keeps its current visibility instead of being
     * hidden.
     */
    private void showPlaceholder() {
        if (placeholder != null) {
            placeholder.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMediaStatusUpdated() {
        loadImage();
    }
}

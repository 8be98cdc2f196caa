package com.brivevex.cbcapplication.cast;

import com.google.android.gms.cast.MediaQueueItem;

import media.BreakMarker;
import media.ContentItem;
import media.LiveMediaSource;
import media.MediaSource;
import items.VideoItem;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * This singleton class keeps the sender-side queue of video items that mirrors
 * the Chromecast queue.
 */

public class CastQueue {

    private static CastQueue instance;
    private MediaSource mediaSource;
    private MediaSource pendingMediaSource;
    private List<VideoItem> senderQueue;
    private boolean isRequestSent;

    private CastQueue() {
    }

    public static CastQueue getInstance() {
        if (instance == null) {
            instance = new CastQueue();
        }
        return instance;
    }

    // Returns the first auto-play item of the source, if any
    private VideoItem getVideoItemFromSource(MediaSource source) {
        if (source instanceof LiveMediaSource) {
            ContentItem autoPlayContentItem = ((LiveMediaSource) source).getAutoPlayContentItem();

            if (autoPlayContentItem != null) {

                if (autoPlayContentItem.getItems() != null &&
                        autoPlayContentItem.getItems().size() > 0) {
                    return autoPlayContentItem.getItems().get(0);
                }
            }
        }
        return null;
    }

    public void clearQueue() {
        senderQueue.clear();
    }

    public double getAutoLoadTime(MediaSource source, int currentItemPosition) {
        if (source instanceof LiveMediaSource) {
            LiveMediaSource liveMediaSource = (LiveMediaSource) source;
            Long endTime = null;
            Long videoLength = null;
            if (liveMediaSource.getBreakMarkers() != null && liveMediaSource.getBreakMarkers().size() > 0) {
                // The loop does not break, so the last ENDCREDITS marker wins.
                for (BreakMarker breakMarker : liveMediaSource.getBreakMarkers()) {
                    if (breakMarker.getType().equals(BreakMarker.Type.ENDCREDITS)) {
                        endTime = breakMarker.getTime() / 1000L;
                        Timber.d("endCreditTime = %d", endTime);
                    }
                }
            }

            // A position past the end of the queue leaves videoLength null, so only the default or
            // getAutoLoadTime() applies.
            if (senderQueue.size() > currentItemPosition) {
                videoLength = senderQueue.get(currentItemPosition).duration();
                Timber.d("current video; length = " + senderQueue.get(currentItemPosition).getTitle() + "; " + videoLength);
            }

            double autoLoadTime;
            if (liveMediaSource.getAutoLoadTime() > 0) {
                autoLoadTime = liveMediaSource.getAutoLoadTime();
            } else {
                autoLoadTime = 10;
            }

            double calculatedAutoLoadTime;
            // This takes the smaller of the two values. For example, a length of 1800 with credits
            // at 1785 gives 15, so a default of 10 is kept, while getAutoLoadTime() = 20 would drop to 15.
            if (videoLength != null && endTime != null) {
                calculatedAutoLoadTime = videoLength - endTime;
                if (calculatedAutoLoadTime < autoLoadTime) {
                    autoLoadTime = calculatedAutoLoadTime;
                }
            }

            return autoLoadTime;
        }

        // Sources other than LiveMediaSource get no auto-load time.
        return 0;
    }

    public VideoItem getCorrespondingSenderQueueItem(MediaQueueItem mediaQueueItem) {
        if (mediaQueueItem == null) {
            return null;
        }
        String itemId = CastUtils.getGuidFromMediaQueueItem(mediaQueueItem);
        for (VideoItem item : senderQueue) {
            if (item != null && item.getId().equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Getters + Setters
     */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public MediaSource getPendingMediaSource() {
        return pendingMediaSource;
    }

    public List<VideoItem> getSenderQueue() {
        return senderQueue;
    }

    /**
     * Starts a new sender queue with the given item followed by the first
     * auto-play item of the source.
     */
    public void initializeQueue(MediaSource source, VideoItem videoItem) {
        mediaSource = source;
        senderQueue = new ArrayList<>();
        // Slot 1 is null when the source has no auto-play item, so every loop over the queue skips
        // null entries.
        senderQueue.add(0, videoItem);
        VideoItem videoItemFromSource = getVideoItemFromSource(source);
        senderQueue.add(1, videoItemFromSource);
        isRequestSent = false;
    }

    public boolean isRequestSent() {
        return isRequestSent;
    }

    public void itemAddedToChromeCastQueue() {
        if (pendingMediaSource != null) {
            mediaSource = pendingMediaSource;

            // If the pending source yields no item, mediaSource still switches, but
            // pendingMediaSource and the sent flag stay set.
            VideoItem pendingVideoItem = getVideoItemFromSource(pendingMediaSource);
            if (pendingVideoItem != null) {
                boolean pendingItemExists = false;
                // Items are matched by id so that the same video is never appended twice.
                for (VideoItem item : senderQueue) {
                    if (item != null && item.getId().equals(pendingVideoItem.getId())) {
                        pendingItemExists = true;
                        break;
                    }
                }
                if (!pendingItemExists) {
                    senderQueue.add(pendingVideoItem);
                }
                pendingMediaSource = null;
                isRequestSent = false;
            }
        }
    }

    public void requestToAppendItemSent(MediaSource pendingSource) {
        // The flag stays true until a pending item is consumed in itemAddedToChromeCastQueue or
        // setRequestSent clears it.
        isRequestSent = true;
        pendingMediaSource = pendingSource;
    }


    public void setRequestSent(boolean requestSent) {
        isRequestSent = requestSent;
    }

    /**
     * Checks whether a media queue item should be appended to the sender queue.
     *
     * @param mediaQueueItems - Queue items from the Cast receiver
     * @param mediaQueueItem - Queue item from the received message
     * @return true if the sender queue holds an item after the given one
     */
    public boolean shouldAddItemToQueue(List<MediaQueueItem> mediaQueueItems, MediaQueueItem mediaQueueItem) {
        int index = mediaQueueItems.indexOf(mediaQueueItem);
        // Only the last item of the cast queue can lead to appending a new item
        if (index == mediaQueueItems.size() - 1 &&
                senderQueue.size() > mediaQueueItems.size()) {
            String videoItemId = CastUtils.getGuidFromMediaQueueItem(mediaQueueItem);
            int senderItemIndex = -1;
            for (int i = 0; i < senderQueue.size(); i++) {
                VideoItem videoItem = senderQueue.get(i);
                if (videoItem != null && videoItem.getId().equals(videoItemId)) {
                    // A match only counts if the sender queue holds a later item. A match on the
                    // last sender item leaves the index at -1.
                    if (i + 1 < senderQueue.size()) {
                        senderItemIndex = i + 1;
                        break;
                    }
                }
            }
            if (senderItemIndex != -1) {
                Timber.d("shouldAddItemToQueue: Returning true");
                return true;
            }
        }

        Timber.d("shouldAddItemToQueue: Returning false");
        return false;
    }
}

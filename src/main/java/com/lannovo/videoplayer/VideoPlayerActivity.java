package com.lannovo.videoplayer;

import android.os.Bundle;

import androidx.media3.ui.PlayerView;

import com.brivevex.cbcapplication.AccessibilityUtils;
import com.lannovo.ui.component.ComponentContainer;

import items.VideoItem;
import ne.LiveRequest;

/**
 * The other version's phone player screen: shows a Media3 player view for the intent's request
 * ("videoPlayerFields") and video ("videoItem"). Its view model is made here; the subclass starts
 * it with {@code viewModel.initialize()}.
 */
public class VideoPlayerActivity extends BaseVideoPlayerActivity {

    protected String mediaId;

    protected LiveRequest videoPlayerFields;

    protected VideoPlayerViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPlayerFields = (LiveRequest) AccessibilityUtils.getParcelableExtra(this, "videoPlayerFields");
        VideoItem videoItem = (VideoItem) AccessibilityUtils.getParcelableExtra(this, "videoItem");
        viewModel = new VideoPlayerViewModel(this, videoPlayerFields, videoItem,
                ComponentContainer.getInstance().getPlayerEventBus());
        PlayerView playerView = new PlayerView(this);
        playerView.setPlayer(viewModel.getPlayer());
        setContentView(playerView);
    }
}

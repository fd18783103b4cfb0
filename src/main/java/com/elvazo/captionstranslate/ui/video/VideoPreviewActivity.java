/*
 * Plays the single video whose path arrives in the "videoPath" intent extra. It uses the base
 * activity's option builder together with the player from its own layout.
 */
package com.elvazo.captionstranslate.ui.video;

import android.os.Bundle;

import com.elvazo.captionstranslate.databinding.ActivityVideoPreviewBinding;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class VideoPreviewActivity extends BaseVideoActivity {

    private ActivityVideoPreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityVideoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The content view has to be set first, because getGSYVideoPlayer returns the player that
        // comes from this binding.
        initData();

    }

    private void initData() {


        videoPath = getIntent().getStringExtra("videoPath");

        // videoPath has to be assigned before initVideoBuilderMode builds the options from it, and
        // playback starts only after those options are applied.
        initVideoBuilderMode();

        binding.player.startPlayLogic();
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return binding.player;
    }
}

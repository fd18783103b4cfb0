/*
 * Displays one VideoDetails item passed in the launching intent, showing its label, names,
 * description and image, and routes the back key through the ad rule manager before finishing.
 */
package com.elvazo.captionstranslate.ui.main;

import android.view.KeyEvent;

import com.bumptech.glide.Glide;
import com.elvazo.captionstranslate.databinding.ActivityVideoDetailsBinding;
import com.elvazo.captionstranslate.model.VideoDetails;

import ps.center.adsdk.adm.RuleManager;
import ps.center.adsdk.adm.rule.Scenes;
import ps.center.utils.Super;
import ps.center.views.activity.BaseActivityVB;
import ps.center.views.activity.IntentGet;

public class VideoDetailsActivity extends BaseActivityVB<ActivityVideoDetailsBinding> {
    private VideoDetails videoDetails;
    private String type;

    @Override
    protected ActivityVideoDetailsBinding getLayout() {
        return ActivityVideoDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(IntentGet intentGet) {
        // Both extras come from the starting intent; if "videoDetails" is absent the method
        // returns and all views keep their layout defaults.
        videoDetails = getIntent().getParcelableExtra("videoDetails");
        type = getIntent().getStringExtra("type");

        if (videoDetails == null) {
            return;
        }

        // The type extra is prefixed to a fixed suffix, so a missing type shows the text "null"
        // before the suffix.
        binding.minTitle.setText(type + "名称");
        binding.names.setText(videoDetails.name + "\n\n" + videoDetails.person);
        binding.content.setText(videoDetails.desc);

        Glide.with(Super.getContext())
                .load(videoDetails.img)
                .into(binding.themeImage);
    }

    @Override
    protected void setListener() {
        binding.returnBtn.setOnClickListener(view -> finish());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is not passed to super, so the default finish is skipped; the activity finishes
            // only when the rule manager invokes the callback for Scenes_21.
            RuleManager.get().executeRule(this, Scenes.Scenes_21, () -> super.finish());
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

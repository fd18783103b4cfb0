/*
 * Shows a guide image sized to keep the bitmap's aspect ratio. The screen closes through the
 * return button or the back key. The back key first runs the Scenes_21 ad rule and finishes only
 * in that rule's callback.
 */
package com.elvazo.captionstranslate.ui.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.databinding.ActivityGuideBinding;

import ps.center.adsdk.adm.RuleManager;
import ps.center.adsdk.adm.rule.Scenes;
import ps.center.views.activity.BaseActivityVB;
import ps.center.views.activity.IntentGet;

public class GuideActivity extends BaseActivityVB<ActivityGuideBinding> {
    @Override
    protected ActivityGuideBinding getLayout() {
        return ActivityGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(IntentGet intentGet) {
        // Decoded only to read its dimensions; the view shows the same resource through
        // setImageResource below.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.guide_image);
        // Height over width. For example, a 1080×2160 bitmap gives 2.0.
        float heightRatio = (float) bitmap.getHeight() / bitmap.getWidth();
        // Posted so the change runs after the view is attached. The height becomes the
        // layout-params width times the ratio: for example, 300 × 2.0 = 600.
        binding.image.post(() -> {
            ViewGroup.LayoutParams layoutParams = binding.image.getLayoutParams();
            layoutParams.height = (int) (layoutParams.width * heightRatio);

            binding.image.setLayoutParams(layoutParams);
        });

        binding.image.setImageResource(R.mipmap.guide_image);


    }

    @Override
    protected void setListener() {
        binding.returnBtn.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            RuleManager.get().executeRule(this, Scenes.Scenes_21, () -> {
                // super.finish is called directly from the rule's callback.
                super.finish();
            });

            // super.onKeyDown is skipped here, so the default back action does not run. Closing
            // waits for the rule callback.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

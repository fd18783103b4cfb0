/*
 * Hosts a short-drama detail player from the DJX SDK inside this activity's container view.
 * initData decodes the DJXDrama that arrives as JSON in the "drama" extra. initWidget then builds
 * the unlock configuration and a listener and asks the SDK factory for a drama-detail widget,
 * whose fragment is added to R.id.container. The drama field has to be filled before initWidget
 * runs, because its id and index choose which drama and which episode the widget opens.
 */
package com.elvazo.captionstranslate.ui.video;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.google.gson.Gson;
import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.databinding.ActivityDramaDetailBinding;
import com.elvazo.captionstranslate.utils.DefaultDramaUnlockListener;

import java.util.Map;

import ps.center.views.activity.BaseActivityVB;
import ps.center.views.activity.IntentGet;

public class DramaDetailActivity extends BaseActivityVB<ActivityDramaDetailBinding> {

    public DJXDrama drama;

    @Override
    protected ActivityDramaDetailBinding getLayout() {
        return ActivityDramaDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(IntentGet intent) {
        // The extra holds a DJXDrama serialized by Gson, and its id and index are read in
        // initWidget.
        drama = new Gson().fromJson(getIntent().getStringExtra("drama"), DJXDrama.class);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = initWidget().getFragment();
        ft.add(R.id.container, fragment);
        // commit schedules the transaction, so the widget's fragment attaches on a later pass of
        // the main thread rather than right away.
        ft.commit();
    }

    private IDJXWidget initWidget() {
        // 短剧配置项对象
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_COMMON,
                5
                , new DefaultDramaUnlockListener(6, new DefaultDramaUnlockListener.UnLockListener() {
                    @Override
                    public void unlockStart() {

                    }
                }));


        // 短剧监听回调
        IDJXDramaListener dramaListener = new IDJXDramaListener() {
            @Override
            public void onUnlockDialogAction(String showId, Map<String, Object> extraData) {
                super.onUnlockDialogAction(showId, extraData);
            }

            @Override
            public void onDJXVideoCompletion(Map<String, Object> extraData) {
                super.onDJXVideoCompletion(extraData);
            }
        };
        config.listener(dramaListener);

        // 短剧创建方法：DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams params);
        return DJXSdk.factory().createDramaDetail(
                //剧集id，播放剧集索引，config，EnterFrom：标记使用场景
                DJXWidgetDramaDetailParams.obtain(
                        drama.id,
                        drama.index,
                        config
                ).from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DRAMA_HOME)
        );
    }
}

/*
 * Shows the saved history of played videos in a two-column grid and offers two actions: importing
 * a video and creating a play list. onResume reloads every history record each time the fragment
 * comes back into view, and it switches between the grid and an empty-state layout. Both buttons
 * first pass the FreeManager check for scene 34, then either continue or open the pay flow.
 * Tapping a history item runs the rule for scene 35 before opening the preview. Import also checks
 * a stored flag and the media-read permission, and shows the system prompt only while that flag is
 * unset.
 */
package com.elvazo.captionstranslate.ui.video;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.databinding.FragmentVideoBinding;
import com.elvazo.captionstranslate.db.model.VideoHistoryDao;
import com.elvazo.captionstranslate.manager.DaoManager;
import com.elvazo.captionstranslate.ui.video.playList.PlayListActivity;
import com.elvazo.captionstranslate.ui.video.videoManager.VideoManageActivity;

import java.util.List;

import ps.center.adsdk.adm.RuleManager;
import ps.center.adsdk.adm.rule.Scenes;
import ps.center.application.manager.PayManager;
import ps.center.business.utils.free.FreeManager;
import ps.center.utils.Permission;
import ps.center.utils.Save;
import ps.center.utils.ToastUtils;
import ps.center.views.fragment.BaseFragmentVB;
import ps.center.views.fragment.BundleGet;

public class VideoFragment extends BaseFragmentVB<FragmentVideoBinding> {

    private HistoryVideoAdapter historyVideoAdapter;//视频历史适配器

    @Override
    protected FragmentVideoBinding getLayout() {
        return FragmentVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(BundleGet bundleGet) {
        historyVideoAdapter = new HistoryVideoAdapter(R.layout.item_zj_video);
        binding.list.setAdapter(historyVideoAdapter);
        // Two cells per row, and each cell is drawn from the item_zj_video layout.
        binding.list.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The permission hint is reset on every return, since it is shown only while the system
        // prompt is pending.
        binding.permissionTipsText.setVisibility(View.GONE);
        // loadAll reads the whole history table on each resume, and setList replaces whatever the
        // adapter showed before.
        List<VideoHistoryDao> videoFileList = DaoManager.getInstance().getDaoSession().getVideoHistoryDaoDao().loadAll();

        historyVideoAdapter.setList(videoFileList);

        // A null or empty result shows the empty-state layout and hides the grid; any records do
        // the reverse.
        if (videoFileList == null || videoFileList.size() == 0) {
            binding.notDataLayout.setVisibility(View.VISIBLE);
            binding.list.setVisibility(View.GONE);
        } else {
            binding.notDataLayout.setVisibility(View.GONE);
            binding.list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        binding.importVideo.setOnClickListener(v -> FreeManager.get().adUs(getActivity(), Scenes.Scenes_34, new FreeManager.UsFreeListener<Object>() {
            @Override
            public void success(Object object) {
                // isPermissionStorage is set by the result callback once the prompt has been
                // answered. isGranted is the live permission state for this OS level.
                boolean isPermissionStorage = Save.instance.getBoolean("isPermissionStorage", false);
                boolean isGranted = false;
                // From Android 13 (TIRAMISU) onward, reading videos needs READ_MEDIA_VIDEO; on
                // earlier versions READ_EXTERNAL_STORAGE covers it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    isGranted = Permission.newInstance(getActivity()).isGranted(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    isGranted = Permission.newInstance(getActivity()).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                // After the first prompt the app never asks again. A grant opens the import
                // screen, and a refusal only shows a toast asking the user to turn on photo and
                // file read access in settings.
                if (isPermissionStorage) {
                    if (isGranted) {
                        Intent intent = new Intent(getActivity(), VideoManageActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.show("您未授权相册/文件读取权限，请前往设置开启后重试。");
                    }
                } else {
                    // On the first attempt the hint text is shown and the system prompt is
                    // launched for the permission that fits the OS level. The result callback
                    // carries the flow on from there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        binding.permissionTipsText.setVisibility(View.VISIBLE);
                        videoImportPermissionRequest.launch(Manifest.permission.READ_MEDIA_VIDEO);
                    } else {
                        binding.permissionTipsText.setVisibility(View.VISIBLE);
                        videoImportPermissionRequest.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
            }

            @Override
            public void notFree() {
                // When the scene is not free, PayManager starts the payment flow instead of the
                // import.
                new PayManager(getActivity(), "后置付费", 0).go();
            }
        }));

        // The item is looked up by position only when the scene 35 rule calls back, and its file
        // path goes to the preview as "videoPath".
        historyVideoAdapter.setOnItemClickListener((adapter, view, position) -> RuleManager.get().executeRule(getActivity(), Scenes.Scenes_35, () -> {
            VideoHistoryDao videoHistoryDao = historyVideoAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), VideoPreviewActivity.class);
            intent.putExtra("videoPath", videoHistoryDao.getFilePath());
            startActivity(intent);
        }));

        // Uses the same scene 34 check as import, but opens the play list screen without any
        // permission step.
        binding.createPlayDirs.setOnClickListener(v -> FreeManager.get().adUs(getActivity(), Scenes.Scenes_34, new FreeManager.UsFreeListener<Object>() {
            @Override
            public void success(Object object) {
                Intent intent = new Intent(getActivity(), PlayListActivity.class);
                startActivity(intent);
            }

            @Override
            public void notFree() {
                new PayManager(getActivity(), "后置付费", 0).go();
            }
        }));
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is started.
     */
    private final ActivityResultLauncher<String> videoImportPermissionRequest =
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            // Runs on any result. The flag is saved and the import screen opens only when granted,
            // so later taps without a grant take the toast path.
            Save.instance.put("isPermissionStorage", true);
            binding.permissionTipsText.setVisibility(View.GONE);
            if (!isGranted) return;
            Intent intent = new Intent(getActivity(), VideoManageActivity.class);
            startActivity(intent);
        });
}

/*
 * Lists the videos stored under one folder id taken from the launching Intent, and lets the user
 * play them, record plays in history, or switch into a selection mode to delete several at once.
 * updateData is the single reload path: it queries rows by dirId, refills the adapter and rewrites
 * the folder's stored video count, and both delete paths (bulk submit and the per-row dialog) end
 * by calling it. isCheckedStatus and checkedIds hold the selection state, and updateCheckedStatus
 * pushes the mode to the toolbar, the bottom bar and the adapter.
 */
package com.elvazo.captionstranslate.ui.video.videoList;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.databinding.ActivityVideoListBinding;
import com.elvazo.captionstranslate.db.VideoDaoDao;
import com.elvazo.captionstranslate.db.model.VideoDao;
import com.elvazo.captionstranslate.db.model.VideoDirsDao;
import com.elvazo.captionstranslate.db.model.VideoHistoryDao;
import com.elvazo.captionstranslate.manager.DaoManager;
import com.elvazo.captionstranslate.ui.video.VideoPreviewActivity;
import com.elvazo.captionstranslate.ui.video.videoManager.VideoManageActivity;

import java.util.ArrayList;
import java.util.List;

import ps.center.adsdk.adm.RuleManager;
import ps.center.adsdk.adm.rule.Scenes;
import ps.center.utils.ToastUtils;
import ps.center.views.activity.BaseActivityVB;
import ps.center.views.activity.IntentGet;
import ps.center.views.dialog.BaseDialogVB2;

public class VideoListActivity extends BaseActivityVB<ActivityVideoListBinding> {
    private long dirId;
    private boolean isCheckedStatus;
    private VideoListAdapter videoListAdapter;
    /**
     * Keys of rows picked in selection mode; filled and emptied by item taps and cleared after a
     * bulk delete.
     */
    private List<Long> checkedIds = new ArrayList<>();

    @Override
    protected ActivityVideoListBinding getLayout() {
        return ActivityVideoListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(IntentGet get) {
        // A missing extra gives 0, so the query then matches only rows whose DirId is 0.
        dirId = getIntent().getLongExtra("dirId", 0);
        binding.title.setText(getIntent().getStringExtra("title"));
        videoListAdapter = new VideoListAdapter(R.layout.item_video_manage);
        binding.videoList.setAdapter(videoListAdapter);
        binding.videoList.setLayoutManager(new LinearLayoutManager(this));
        updateData();
    }

    @Override
    protected void setListener() {
        binding.returnBtn.setOnClickListener(v -> finish());

        binding.allPlay.setOnClickListener(v -> {
            // Opens only the first row's file, and does nothing when the list is empty.
            if (videoListAdapter.getData().size() > 0) {
                Intent intent = new Intent(this, VideoPreviewActivity.class);
                intent.putExtra("videoPath", videoListAdapter.getItem(0).getFilePath());
                startActivity(intent);
            }
        });

        binding.manage.setOnClickListener(v -> {
            isCheckedStatus = !isCheckedStatus;
            updateCheckedStatus();
        });

        binding.added.setOnClickListener(v -> startActivity(new Intent(VideoListActivity.this, VideoManageActivity.class)));

        binding.submit.setOnClickListener(v -> {
            if (checkedIds.size() == 0) {
                ToastUtils.show("请选择要删除的文件");
            } else {
                // Each checked key is deleted one at a time; afterwards the list is cleared,
                // selection mode is turned off, and updateData runs before updateCheckedStatus so
                // the adapter redraws the reloaded rows in normal mode.
                for (Long id : checkedIds) {
                    DaoManager.getInstance().getDaoSession()
                            .getVideoDaoDao()
                            .deleteByKey(id);
                }
                checkedIds.clear();
                ToastUtils.show("删除成功");

                isCheckedStatus = false;
                updateData();
                updateCheckedStatus();
            }
        });

        videoListAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoDao videoDao = videoListAdapter.getItem(position);
            // In selection mode a tap toggles the row's selected flag and keeps checkedIds in
            // step, then setData rebinds just that position so its check icon changes.
            if (isCheckedStatus) {
                videoDao.setSelected(!videoDao.getSelected());
                if (videoDao.getSelected()) {
                    checkedIds.add(videoDao.getId());
                } else {
                    checkedIds.remove(videoDao.getId());
                }

                videoListAdapter.setData(position, videoDao);
            } else {
                Intent intent = new Intent(this, VideoPreviewActivity.class);
                intent.putExtra("videoPath", videoDao.getFilePath());
                startActivity(intent);

                // Outside selection mode the file is opened and a history row is written with the
                // video's own id, so with insertOrReplace a second play of the same video replaces
                // its earlier history entry instead of adding another.
                VideoHistoryDao videoHistoryDao = new VideoHistoryDao();
                videoHistoryDao.setId(videoDao.getId());
                videoHistoryDao.setDuration(videoDao.getDuration());
                videoHistoryDao.setName(videoDao.getName());
                videoHistoryDao.setTime(videoDao.getTime());
                videoHistoryDao.setFilePath(videoDao.getFilePath());
                DaoManager.getInstance().getDaoSession()
                        .getVideoHistoryDaoDao()
                        .insertOrReplace(videoHistoryDao);
            }
        });

        // Registers the row's set view for child clicks; without this the child click listener
        // below never fires.
        videoListAdapter.addChildClickViewIds(R.id.set);
        videoListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoDao videoDao = videoListAdapter.getItem(position);
            SettingVideoListDialog dialog = new SettingVideoListDialog(this, videoDao);
            dialog.show();

            // The dialog only calls back after a delete, and the reload then drops the row and
            // refreshes the folder count.
            dialog.setCall(new BaseDialogVB2.Call() {
                @Override
                public void call(Object arg) {
                    updateData();
                }
            });
        });
    }

    // 获取数据
    private void updateData() {
        List<VideoDao> videoDaoBeanList = DaoManager.getInstance().getDaoSession()
                .getVideoDaoDao()
                .queryBuilder()
                .where(VideoDaoDao.Properties.DirId.eq(dirId))
                .list();
        videoListAdapter.setList(videoDaoBeanList);
        // The folder's count follows its rows, so deletes made here show in PlayListActivity.
        VideoDirsDao dir = DaoManager.getInstance().getDaoSession().getVideoDirsDaoDao().load(dirId);
        if (dir != null) {
            dir.setVideoNum(videoDaoBeanList.size());
            DaoManager.getInstance().getDaoSession().getVideoDirsDaoDao().update(dir);
        }
    }

    // 更新选则UI
    private void updateCheckedStatus() {
        if (isCheckedStatus) {
            binding.manage.setText("取消");
            binding.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            binding.manage.setText("管理");
            binding.bottomLayout.setVisibility(View.GONE);
        }

        videoListAdapter.setCheckedStatus(isCheckedStatus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the ad rule for this scene, and the activity finishes only when that
        // rule runs the callback; returning false here without calling super leaves finishing to
        // the callback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RuleManager.get().executeRule(this, Scenes.Scenes_21, () -> {
                super.finish();
            });
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Screen listing the stored video folders, in two modes chosen by whether a "videos" list arrived
 * in the intent. Without it, tapping a folder opens its video list, and a manage toggle enables
 * multi-select deletion. With it, tapping a folder copies every passed video into that folder and
 * then leaves add mode. Each change goes through updateData, which reloads all folders, applies
 * the search box filter and refreshes the adapter; it runs on resume, after deletion, on each
 * search keystroke and from dialog callbacks. Folder taps, folder creation and the back key first
 * pass through a RuleManager scene and act in its callback.
 */
package com.elvazo.captionstranslate.ui.video.playList;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvazo.captionstranslate.MainActivity;
import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.databinding.ActivityPlayListBinding;
import com.elvazo.captionstranslate.db.model.VideoDao;
import com.elvazo.captionstranslate.db.model.VideoDirsDao;
import com.elvazo.captionstranslate.manager.DaoManager;
import com.elvazo.captionstranslate.ui.video.videoList.VideoListActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import ps.center.adsdk.adm.RuleManager;
import ps.center.adsdk.adm.rule.Scenes;
import ps.center.utils.ActivityStackUtils;
import ps.center.utils.ToastUtils;
import ps.center.views.activity.BaseActivityVB;
import ps.center.views.activity.IntentGet;

public class PlayListActivity extends BaseActivityVB<ActivityPlayListBinding> {

    private PlayListAdapter playListAdapter;
    private boolean isCheckedStatus;  //是否处于多选状态

    /**
     * Media passed in for adding; null means plain browsing, and it is set back to null once the
     * videos have been added.
     */
    private List<LocalMedia> listData;

    private List<VideoDirsDao> videoDirsDaos;
    /**
     * Ids of the folders ticked in multi-select mode; emptied whenever the mode toggles.
     */
    private List<Long> checkedList = new ArrayList<>();
    private List<VideoDirsDao> searchDirs = new ArrayList<>();

    @Override
    protected ActivityPlayListBinding getLayout() {
        return ActivityPlayListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(IntentGet intentGet) {
        listData = getIntent().getParcelableArrayListExtra("videos");
        playListAdapter = new PlayListAdapter(R.layout.item_dirs);
        binding.list.setAdapter(playListAdapter);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        // In add mode the manage toggle is hidden, so multi-select can't start while a target
        // folder is being picked.
        if (listData != null) {
            binding.manage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made while this screen was in the background,
        // such as a folder's video count.
        updateData();
    }

    @Override
    protected void setListener() {
        binding.returnBtn.setOnClickListener(v -> finish());

        binding.manage.setOnClickListener(v -> {
            isCheckedStatus = !isCheckedStatus;
            updateManageStatus();
        });

        binding.submit.setOnClickListener(v -> {
            if (checkedList.size() == 0) {
                ToastUtils.show("请选择要删除的文件");
                return;
            }
            // Deletes each ticked folder by its key, then leaves multi-select mode, which also
            // clears the selection, and reloads the list.
            for (Long id : checkedList) {
                DaoManager.getInstance().getDaoSession().getVideoDirsDaoDao().deleteByKey(id);
            }
            ToastUtils.show("删除成功");
            isCheckedStatus = false;
            updateManageStatus();
            updateData();
        });

        binding.addDirsBtn.setOnClickListener(v -> {
            RuleManager.get().executeRule(
                    PlayListActivity.this,
                    Scenes.Scenes_36,
                    () -> {
                        AddDirsDialog addDirsDialog = new AddDirsDialog(this);
                        addDirsDialog.show();
                        // Once the new folder is inserted, the callback reloads the list so the
                        // folder appears.
                        addDirsDialog.setCall(msg -> updateData());
                    }
            );
        });

        // Only taps on the row's settings view reach the child listener; taps elsewhere on the row
        // go to the item listener below.
        playListAdapter.addChildClickViewIds(R.id.set);
        playListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoDirsDao videoDirsDao = playListAdapter.getItem(position);
            DirSettingDialog dialog = new DirSettingDialog(PlayListActivity.this, videoDirsDao);
            dialog.show();
            dialog.setCall(msg -> {
                // Only the two results sent by the settings and rename dialogs trigger a reload.
                if (msg.equals("update success") || msg.equals("del success")) {
                    updateData();
                }
            });
        });

        playListAdapter.setOnItemClickListener((adapter, view, position) -> {
            RuleManager.get().executeRule(
                    PlayListActivity.this,
                    Scenes.Scenes_35,
                    () -> {
                        VideoDirsDao videoDirsDao = playListAdapter.getItem(position);
                        if (isCheckedStatus) {
                            // Flips the row's flag and rebinds only that row; checkedList mirrors
                            // the flags, e.g. ticking folders 4 and 7 and then unticking 4 leaves
                            // [7], and the counter shows 1.
                            videoDirsDao.setChecked(!videoDirsDao.isChecked());
                            playListAdapter.setData(position, videoDirsDao);
                            if (videoDirsDao.isChecked()) {
                                checkedList.add(videoDirsDao.getId());
                            } else {
                                checkedList.remove(videoDirsDao.getId());
                            }
                            binding.num.setText(String.format("已选择%s个文件", checkedList.size()));
                        } else {
                            if (listData != null) {
                                // Adds the videos and reloads so the new count shows, then leaves
                                // add mode: listData is cleared and manage shown again, so the
                                // next tap opens the folder instead of adding the same videos
                                // twice.
                                addAllVideoToDirs(videoDirsDao, listData);
                                updateData();
                                ToastUtils.show("添加成功");
                                ActivityStackUtils.getInstance().finishAllActivityExcept(PlayListActivity.this, MainActivity.class);
                                listData = null;
                                binding.manage.setVisibility(View.VISIBLE);
                            } else {
                                // Browsing mode: opens the folder's video list, passing its id and
                                // name as the dirId and title extras.
                                Intent intent = new Intent(PlayListActivity.this, VideoListActivity.class);
                                intent.putExtra("dirId", videoDirsDao.getId());
                                intent.putExtra("title", videoDirsDao.getName());
                                startActivity(intent);
                            }
                        }
                    }
            );
        });
        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    List<VideoDirsDao> allDirs = DaoManager.getInstance().getDaoSession().getVideoDirsDaoDao().loadAll();
                    searchDirs.clear();
                    for (VideoDirsDao videoDirsDao : allDirs) {
                        if (videoDirsDao.getName().contains(s.toString())) {
                            searchDirs.add(videoDirsDao);
                        }
                    }
                } else {
                    videoDirsDaos = DaoManager.getInstance().getDaoSession().getVideoDirsDaoDao().loadAll();
                }
                // updateData reads the box's text itself, so each keystroke refilters the whole
                // table.
                updateData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reloads the folders whose name contains the search text and replaces the adapter list.
     */
    private void updateData() {
        videoDirsDaos = DaoManager.getInstance().getDaoSession().getVideoDirsDaoDao().loadAll();
        boolean noDirs = videoDirsDaos.isEmpty();
        // Keeps names that contain the search text as a substring; an empty box keeps everything,
        // and e.g. "ri" keeps "Trip" but drops "Home".
        videoDirsDaos.removeIf(dir -> !dir.getName().contains(binding.edit.getText()));

        playListAdapter.setList(videoDirsDaos);
        // An empty result, whether from no folders or from no match, shows the empty-state layout.
        if (videoDirsDaos == null || videoDirsDaos.size() == 0) {
            binding.notDataLayout.setVisibility(View.VISIBLE);
        } else {
            binding.notDataLayout.setVisibility(View.GONE);
        }
        // In add mode with no folders at all (whatever the search shows), the create dialog opens at
        // once, so videos always have somewhere to go. Because this runs on each resume, the dialog
        // can open again.
        if (listData != null) {
            if (noDirs) {
                AddDirsDialog addDirsDialog = new AddDirsDialog(PlayListActivity.this);
                addDirsDialog.show();
                addDirsDialog.setCall(msg -> updateData());
            }
        }
    }

    //修改状态
    private void updateManageStatus() {
        // Each toggle, in either direction, starts from an empty selection: ids are dropped and
        // every row's flag is reset, then the adapter redraws to show or hide the tick icons.
        checkedList.clear();
        for (VideoDirsDao dir : playListAdapter.getData()) dir.setChecked(false);
        binding.num.setText(String.format("已选择%s个文件", checkedList.size()));
        if (isCheckedStatus) {
            binding.manage.setText("取消");
            binding.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            binding.manage.setText("管理");
            binding.bottomLayout.setVisibility(View.GONE);
        }

        playListAdapter.setCheckedStatus(isCheckedStatus);
    }

    /**
     * 添加数据
     *
     * @param videoDirsDao 文件夹
     * @param list         添加的数据
     */
    private void addAllVideoToDirs(VideoDirsDao videoDirsDao, List<LocalMedia> list) {
        for (LocalMedia localMedia : list) {
            VideoDao videoDao = new VideoDao();
            // Each picked item becomes one video row in this folder, stamped with the current time
            // and taking its name, real path and size from the picked media.
            videoDao.setDirId(videoDirsDao.getId());
            videoDao.setName(localMedia.getFileName());
            videoDao.setFilePath(localMedia.getRealPath());
            videoDao.setTime(System.currentTimeMillis());
            videoDao.setSize(localMedia.getSize());

            // Duration is read from the file as text in milliseconds; if the file can't be read or
            // the value is missing or not a number, the exception is logged and the row is still
            // inserted with its duration left unset.
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(localMedia.getRealPath());
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                videoDao.setDuration(Long.parseLong(duration));
            } catch (Exception e) {
                e.printStackTrace();
            }

            DaoManager.getInstance().getDaoSession().getVideoDaoDao().insert(videoDao);
        }
        // The stored count rises by the whole list size, rows whose duration failed included, e.g.
        // a folder holding 3 that receives 2 becomes 5; the entity is then written back.
        videoDirsDao.setVideoNum(videoDirsDao.getVideoNum() + list.size());
        DaoManager.getInstance().getDaoSession().getVideoDirsDaoDao().update(videoDirsDao);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is routed through the rule for this scene, whose callback finishes the
                // screen; returning false skips the default handling, so the key itself does not
                // close the screen.
                RuleManager.get().executeRule(
                        this,
                        Scenes.Scenes_21,
                        () -> PlayListActivity.super.finish()
                );
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

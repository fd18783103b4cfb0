/*
 * Lists the device's videos from the media store and lets the user play, search, rename or delete
 * them, or gather them into a playlist. allData holds the full loaded set that search filters, the
 * adapter holds what is shown, and selectedList holds the items checked in manage mode. A row tap
 * plays the video in normal mode or toggles its check in manage mode. A row's settings button
 * opens SettingsDialog, and the action string it returns drives rename, delete or add-to-list.
 * Sending a selection to PlayListActivity, through submit or "added", then leaves manage mode and
 * clears the selection via changeManageStatus.
 */
package com.elvazo.captionstranslate.ui.video.videoManager;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.databinding.ActivityVideoManageBinding;
import com.elvazo.captionstranslate.ui.video.VideoPreviewActivity;
import com.elvazo.captionstranslate.ui.video.playList.PlayListActivity;
import com.elvazo.captionstranslate.ui.video.playList.RenameVideoDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import ps.center.adsdk.adm.RuleManager;
import ps.center.adsdk.adm.rule.Scenes;
import ps.center.views.activity.BaseActivityVB;
import ps.center.views.activity.IntentGet;
import ps.center.views.dialog.BaseDialogVB2;

public class VideoManageActivity extends BaseActivityVB<ActivityVideoManageBinding> {
    /**
     * Decides what a row tap does and whether check icons and the bottom bar show; only
     * changeManageStatus carries a change of it into the views.
     */
    private boolean manageStatus = false; // 是否为管理状态
    private VideoManageAdapter videoManageAdapter;
    /**
     * Kept in the order items were checked, and cast to ArrayList when put in an intent, so it has
     * to stay an ArrayList.
     */
    private List<LocalMedia> selectedList = new ArrayList<>(); // 选中的数据
    /**
     * Refilled on each loadVideos callback and used as the source for search, so a filtered view
     * never drops items for good.
     */
    private List<LocalMedia> allData = new ArrayList<>(); // 所有的数据

    @Override
    protected ActivityVideoManageBinding getLayout() {
        return ActivityVideoManageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(IntentGet intentGet) {
        // 初始化视频管理适配器
        videoManageAdapter = new VideoManageAdapter(R.layout.item_video_manage);
        // 设置为适配器
        binding.videoList.setAdapter(videoManageAdapter);
        binding.videoList.setLayoutManager(new LinearLayoutManager(this));
        // 加载视频列表
        loadVideos();
    }

    @Override
    protected void setListener() {
        binding.returnBtn.setOnClickListener(v -> {
            selectedList.clear(); // 清理数据
            finish();
        });

        binding.manage.setOnClickListener(v -> {
            // 改变管理状态
            manageStatus = !manageStatus;
            changeManageStatus();
        });

        binding.submit.setOnClickListener(v -> {
            // With nothing selected the tap does nothing, so no empty playlist is opened.
            if (selectedList.size()==0) return;
            Intent intent = new Intent(this, PlayListActivity.class);
            intent.putParcelableArrayListExtra("videos", (ArrayList<? extends Parcelable>) selectedList);
            startActivity(intent);
            // Once the selection is handed over, manage mode is left and the selection cleared for
            // the next round.
            manageStatus = false;
            changeManageStatus();
        });

        videoManageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (manageStatus) {
                // The item's own flag drives its icon and selectedList mirrors it, appending on
                // check and removing on uncheck; with two rows checked the label reads 已选择2个项目,
                // and a second tap on a row returns the list to its earlier state.
                videoManageAdapter.getItem(position).setChecked(!videoManageAdapter.getItem(position).isChecked());
                videoManageAdapter.notifyDataSetChanged();
                if (videoManageAdapter.getItem(position).isChecked()) {
                    selectedList.add(videoManageAdapter.getItem(position));
                } else {
                    selectedList.remove(videoManageAdapter.getItem(position));
                }
                binding.num.setText(String.format("已选择%s个项目",selectedList.size()));
            } else {
                // 跳转到播放界面
                LocalMedia item = videoManageAdapter.getItem(position);
                Intent intent = new Intent(this, VideoPreviewActivity.class);
                intent.putExtra("videoPath", item.getRealPath());
                startActivity(intent);
            }
        });

        // Only the view with id set inside a row fires the child listener below.
        videoManageAdapter.addChildClickViewIds(R.id.set);
        videoManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 选择管理
            LocalMedia item = videoManageAdapter.getItem(position);
            // The callback is set right after show within the same click handler, so it is in
            // place before any of the dialog's buttons can be tapped.
            SettingsDialog settingsDialog = new SettingsDialog(this);
            settingsDialog.show();
            settingsDialog.setCall(new BaseDialogVB2.Call() {
                @Override
                public void call(Object content) {
                    // Every branch acts on the item object captured at tap time, not on the
                    // position, so list changes made meanwhile do not shift the target.
                    if (content.toString().equals("rename")) {
                        // 重命名
                        RenameVideoDialog renameVideoDialog = new RenameVideoDialog(VideoManageActivity.this,null);
                        renameVideoDialog.setCall(new BaseDialogVB2.Call() {
                            @Override
                            public void call(Object newName) {
                                // Updates the LocalMedia object that allData shares with the
                                // adapter, so search also matches the new name.
                                item.setFileName(newName.toString());
                                videoManageAdapter.notifyDataSetChanged();
                            }
                        });
                        renameVideoDialog.show();
                    } else if (content.toString().equals("delete")) {
                        // 删除
                        videoManageAdapter.remove(item);
                        // The item is dropped from all three lists, so later filtering of allData
                        // and later sends of the selection skip it.
                        allData.remove(item);
                        selectedList.remove(item);
                    } else if (content.toString().equals("added")) {
                        // 添加到列表
                        selectedList.add(item);
                        Intent intent = new Intent(VideoManageActivity.this, PlayListActivity.class);
                        intent.putParcelableArrayListExtra("videos", (ArrayList<? extends Parcelable>) selectedList);
                        startActivity(intent);
                        manageStatus = false;
                        changeManageStatus();
                    }
                }
            });
        });

        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text filters allData by a case-sensitive substring of the file name, so
                // "cat" matches "cats.mp4" but not "Cat.mp4"; clearing the field reloads from the
                // media store instead of restoring allData.
                if (s.length()>0){
                    // 搜索
                    List<LocalMedia> list = new ArrayList<>();
                    for (LocalMedia media : allData) {
                        if (media.getFileName().contains(s)){
                            list.add(media);
                        }
                    }
                    videoManageAdapter.setList(list);
                }else {
                    loadVideos();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void changeManageStatus(){
        // 清理所有的状态
        selectedList.clear();
        binding.num.setText(String.format("已选择 %s 个项目",selectedList.size()));
        List<LocalMedia> data = videoManageAdapter.getData();
        for (LocalMedia media : data) {
            media.setChecked(false);
        }
        videoManageAdapter.setList(data);
        if (manageStatus){
            // 设为管理模式
            binding.manage.setText("取消");
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }else {
            // 设为普通模式
            binding.manage.setText("管理");
            binding.bottomLayout.setVisibility(View.GONE);
        }
        // Updating the adapter last makes it rebind every row with the new visibility of the check
        // icons.
        videoManageAdapter.setCheckedStatus(manageStatus);
    }

    private void loadVideos() {
        // 加载视频列表
        List<LocalMedia> list = new ArrayList<>();
        // Asks for all videos in one pass without paging; allData and the adapter are filled only
        // inside the result callback.
        PictureSelector.create(this)
                .dataSource(SelectMimeType.ofVideo())
                .isPageStrategy(false)
                .obtainMediaData(result -> {
                    // 重新加载时避免重复累积搜索数据
                    allData.clear();
                    // list collects every result, and the adapter is pointed at it again after
                    // each item whose MIME type does not end in tiff.
                    for (LocalMedia media : result) {
                        list.add(media);
                        allData.add(media);
                        if (!media.getMimeType().endsWith("tiff")) {
                            videoManageAdapter.setList(list);
                        }
                    }
                });
    }

    /**
     * 点击返回键拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here; the rule for Scenes_21 runs, and the activity closes only
        // when its callback calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RuleManager.get().executeRule(this, Scenes.Scenes_21, () -> {
                super.finish();
            });
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

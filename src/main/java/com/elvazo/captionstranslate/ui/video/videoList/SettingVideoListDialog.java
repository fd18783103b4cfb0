/*
 * Shows a full-screen delete prompt for one stored video: cancel only closes it, while delete
 * removes that video's row through the shared DaoSession, shows a toast, closes, and then reports
 * through the Call set by setCall so the opener can reload its list.
 */
package com.elvazo.captionstranslate.ui.video.videoList;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.databinding.DialogSettingVideoListBinding;
import com.elvazo.captionstranslate.db.model.VideoDao;
import com.elvazo.captionstranslate.manager.DaoManager;

import ps.center.utils.ToastUtils;
import ps.center.views.dialog.BaseDialogVB2;

public class SettingVideoListDialog extends BaseDialogVB2<DialogSettingVideoListBinding>{
    private VideoDao videoDao;
    private Call call;

    public SettingVideoListDialog(Context context, VideoDao videoDao) {
        super(context, R.style.dialogBlackBack, R.style.dialogAnimation__down__center);
        this.videoDao = videoDao;
    }

    @Override
    protected DialogSettingVideoListBinding getLayout() {
        return DialogSettingVideoListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Stretches the dialog window to fill the screen in both directions; getWindow can return
        // null, and the sizing is skipped then.
        Window window = getWindow();

        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void setListener() {
        binding.cancel.setOnClickListener(v -> dismiss());

        binding.delete.setOnClickListener(v -> {
            // Deletes the very entity passed to the constructor; the call field must already be
            // set before this runs, since it is used right after.
            DaoManager.getInstance().getDaoSession()
                    .getVideoDaoDao()
                    .delete(videoDao);
            ToastUtils.show("删除成功");

            dismiss();
            call.call("del success");
        });
    }

    public void setCall(Call call) {
        this.call = call;
    }
}

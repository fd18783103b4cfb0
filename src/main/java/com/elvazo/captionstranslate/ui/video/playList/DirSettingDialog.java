/*
 * Full-screen menu for one folder that either deletes it or hands it to a rename dialog. The
 * folder entity and the caller's callback come in from outside. Delete reports "del success"
 * itself, while rename passes the same callback on, so that result arrives as "update success"
 * from the rename dialog.
 */
package com.elvazo.captionstranslate.ui.video.playList;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.databinding.DialogDirSettingBinding;
import com.elvazo.captionstranslate.db.model.VideoDirsDao;
import com.elvazo.captionstranslate.manager.DaoManager;

import ps.center.utils.ToastUtils;
import ps.center.views.dialog.BaseDialogVB2;

public class DirSettingDialog extends BaseDialogVB2<DialogDirSettingBinding> {

    private VideoDirsDao videoDirsDao;
    private Call call;

    public DirSettingDialog(Context context, VideoDirsDao videoDirsDao) {
        super(context, R.style.dialogBlackBack, R.style.dialogAnimation__down__center);
        this.videoDirsDao = videoDirsDao;
    }

    @Override
    protected DialogDirSettingBinding getLayout() {
        return DialogDirSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Stretches the window to match its parent in both directions; getWindow can return null,
        // hence the check.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void setListener() {
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.delete.setOnClickListener(v -> {
            // Removes the folder row, confirms with a toast, closes, then tells the caller so its
            // list can reload.
            DaoManager.getInstance().getDaoSession().getVideoDirsDaoDao().delete(videoDirsDao);
            ToastUtils.show("删除成功");
            dismiss();
            call.call("del success");
        });
        binding.rename.setOnClickListener(v -> {
            // This dialog closes before the rename dialog opens; setting the callback after show
            // works because it is only read when a rename is submitted.
            dismiss();
            RenameDialog renameDialog = new RenameDialog(getContext(), videoDirsDao);
            renameDialog.show();
            renameDialog.setCall(call);
        });
    }

    public void setCall(Call call) {
        this.call = call;
    }
}

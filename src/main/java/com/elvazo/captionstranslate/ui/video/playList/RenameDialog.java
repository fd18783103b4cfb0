/*
 * Dialog that renames one folder: a non-empty name is written into the given entity, saved with an
 * update and reported to the callback as "update success".
 */
package com.elvazo.captionstranslate.ui.video.playList;

import android.content.Context;

import com.elvazo.captionstranslate.databinding.DialogRenameBinding;
import com.elvazo.captionstranslate.db.model.VideoDirsDao;
import com.elvazo.captionstranslate.manager.DaoManager;

import ps.center.utils.ToastUtils;
import ps.center.views.dialog.BaseDialogVB2;

public class RenameDialog extends BaseDialogVB2<DialogRenameBinding> {

    private Call call;
    /**
     * Changed in place; when it is the adapter's row object, that row already holds the new name
     * before any reload.
     */
    private final VideoDirsDao videoDirsDao;

    public RenameDialog(Context context, VideoDirsDao videoDirsDao) {
        super(context);
        this.videoDirsDao = videoDirsDao;
    }

    @Override
    protected DialogRenameBinding getLayout() {
        return DialogRenameBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setListener() {
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.submit.setOnClickListener(v -> {
            // Only an empty field is rejected, since the text is not trimmed.
            if (binding.nameEdit.getText().toString().length() == 0) {
                ToastUtils.show("请输入文件名称");
                return;
            }
            videoDirsDao.setName(binding.nameEdit.getText().toString());
            DaoManager.getInstance().getDaoSession().getVideoDirsDaoDao().update(videoDirsDao);
            dismiss();
            // The callback has to be set before submit, as the settings dialog does when it opens
            // this one.
            call.call("update success");
        });
    }

    public void setCall(Call call) {
        this.call = call;
    }
}

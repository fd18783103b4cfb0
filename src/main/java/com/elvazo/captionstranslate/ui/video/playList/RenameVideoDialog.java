/*
 * Dialog that asks for a new name and hands the text to a callback without saving anything itself;
 * the caller decides what to rename and how to store it.
 */
package com.elvazo.captionstranslate.ui.video.playList;

import android.content.Context;

import com.elvazo.captionstranslate.databinding.DialogRenameVideoBinding;
import com.elvazo.captionstranslate.db.model.VideoDirsDao;

import ps.center.utils.ToastUtils;
import ps.center.views.dialog.BaseDialogVB2;

public class RenameVideoDialog extends BaseDialogVB2<DialogRenameVideoBinding> {

    private Call call;
    private final VideoDirsDao videoDirsDao;

    public RenameVideoDialog(Context context, VideoDirsDao videoDirsDao) {
        super(context);
        this.videoDirsDao = videoDirsDao;
    }

    @Override
    protected DialogRenameVideoBinding getLayout() {
        return DialogRenameVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setListener() {
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.submit.setOnClickListener(v -> {
            // Empty input gets a toast and the dialog stays open.
            if (binding.nameEdit.getText().length() == 0) {
                ToastUtils.show("请输入文件名");
                return;
            }
            dismiss();
            // Passes the field's current text as it is, untrimmed.
            call.call(binding.nameEdit.getText());
        });
    }

    /**
     * Returns this so a caller can chain it after construction, e.g. new RenameVideoDialog(ctx,
     * dir).setCall(cb).
     */
    public RenameVideoDialog setCall(Call call) {
        this.call = call;
        return this;
    }
}

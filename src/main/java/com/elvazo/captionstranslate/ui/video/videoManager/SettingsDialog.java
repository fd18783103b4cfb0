/*
 * Offers a full-screen dialog of video actions and reports the chosen one as a string. Cancel only
 * dismisses it, while rename, delete and added each dismiss it and then pass "rename", "delete" or
 * "added" to the callback given to setCall. The caller must therefore set a callback before those
 * buttons are tapped and must match on these exact strings.
 */
package com.elvazo.captionstranslate.ui.video.videoManager;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.databinding.DialogSettingsBinding;

import ps.center.utils.ToastUtils;
import ps.center.views.dialog.BaseDialogVB2;

public class SettingsDialog extends BaseDialogVB2<DialogSettingsBinding> {
    private Call call;
    public SettingsDialog(@NonNull Context context) {
        super(context, R.style.dialogBlackBack, R.style.dialogAnimation__down__center);
    }

    @Override
    protected DialogSettingsBinding getLayout() {
        return DialogSettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        Window window = getWindow();
        // Stretches the dialog window to match its parent in both directions, and does this only
        // when the dialog already has a window.
        if (window!=null){
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void setListener() {
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.rename.setOnClickListener(v -> {
            dismiss();
            call.call("rename");
        });
        binding.delete.setOnClickListener(v -> {
            // The success toast is shown before the callback runs, so the actual removal is up to
            // whoever handles "delete".
            ToastUtils.show("删除成功");
            dismiss();
            call.call("delete");
        });
        binding.added.setOnClickListener(v -> {
            dismiss();
            call.call("added");
        });
    }

    public void setCall(Call call) {
        this.call = call;
    }
}

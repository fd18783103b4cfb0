/*
 * Shows a full-screen tip dialog: cancel just closes it, while submit closes it and, if a callback
 * was set, sends it the string "submit".
 */
package com.elvazo.captionstranslate.ui.main;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.elvazo.captionstranslate.databinding.DialogTwoPayTipsBinding;

import ps.center.views.dialog.BaseDialogVB2;

public class TwoPayTipsDialog extends BaseDialogVB2<DialogTwoPayTipsBinding> {
    private Call call;

    public TwoPayTipsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected DialogTwoPayTipsBinding getLayout() {
        return DialogTwoPayTipsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Widens the window to match the parent in both directions; skipped when the dialog has no
        // window.
        Window window = this.getWindow();

        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();

            //设置窗口宽高
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(wl);
        }
    }

    @Override
    public void setListener() {
        binding.cancel.setOnClickListener(view -> dismiss());
        binding.submit.setOnClickListener(view -> {
            // Dismissing before the callback runs means the callback starts with the dialog
            // already closed.
            dismiss();
            // A callback is optional here; without setCall, submit only closes the dialog.
            if (call != null) {
                call.call("submit");
            }
        });
    }

    public void setCall(Call call) {
        this.call = call;
    }
}

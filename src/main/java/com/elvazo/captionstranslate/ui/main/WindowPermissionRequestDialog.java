/*
 * Confirmation dialog: cancel only closes it, while submit closes it and then passes an empty
 * string to the callback.
 */
package com.elvazo.captionstranslate.ui.main;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvazo.captionstranslate.databinding.DialogWindowPermissionRequestBinding;

import ps.center.views.dialog.BaseDialogVB2;

public class WindowPermissionRequestDialog extends BaseDialogVB2<DialogWindowPermissionRequestBinding> {
    /**
     * Must be set through setCall before submit is tapped, since the submit listener calls it
     * unconditionally.
     */
    private Call call;

    public WindowPermissionRequestDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected DialogWindowPermissionRequestBinding getLayout() {
        return DialogWindowPermissionRequestBinding.inflate(getLayoutInflater());
    }

    public void setCall(Call call) {
        this.call = call;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setListener() {
        binding.cancel.setOnClickListener(view -> dismiss());
        binding.submit.setOnClickListener(view -> {
            // Dismissal comes first, so whatever the callback opens appears after this dialog has
            // closed.
            dismiss();
            call.call("");
        });
    }
}

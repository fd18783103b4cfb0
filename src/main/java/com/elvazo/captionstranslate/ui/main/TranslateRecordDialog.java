/*
 * Shows a confirmation dialog whose cancel button only closes it and whose submit button closes it
 * and then passes an empty string to the callback set through setCall.
 */
package com.elvazo.captionstranslate.ui.main;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvazo.captionstranslate.databinding.DialogTranslateRecordBinding;

import ps.center.views.dialog.BaseDialogVB2;

public class TranslateRecordDialog extends BaseDialogVB2<DialogTranslateRecordBinding> {
    /**
     * Receives the submit event; setCall must run before the submit button is tapped, because the
     * submit listener calls it unconditionally.
     */
    private Call call;

    public TranslateRecordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected DialogTranslateRecordBinding getLayout() {
        return DialogTranslateRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setListener() {
        binding.cancel.setOnClickListener(view -> dismiss());
        binding.submit.setOnClickListener(view -> {
            dismiss();
            call.call("");
        });
    }

    public void setCall(Call call) {
        this.call = call;
    }
}

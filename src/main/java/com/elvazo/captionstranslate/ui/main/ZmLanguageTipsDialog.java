/*
 * Shows a tips dialog inflated from its binding layout with the default base-dialog styling;
 * initData is empty and no listeners are set here, so the class only supplies the layout.
 */
package com.elvazo.captionstranslate.ui.main;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvazo.captionstranslate.databinding.DialogZmLanguageTipsBinding;

import ps.center.views.dialog.BaseDialogVB2;

public class ZmLanguageTipsDialog extends BaseDialogVB2<DialogZmLanguageTipsBinding> {

    public ZmLanguageTipsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected DialogZmLanguageTipsBinding getLayout() {
        return DialogZmLanguageTipsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }
}

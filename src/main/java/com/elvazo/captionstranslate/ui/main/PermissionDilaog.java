/*
 * Confirmation dialog. Cancel only dismisses it. Submit dismisses it and then passes an empty
 * string to the registered Call. setCall returns the dialog, so it can be chained.
 */
package com.elvazo.captionstranslate.ui.main;

import android.content.Context;

import com.elvazo.captionstranslate.databinding.DialogPermissionBinding;

import ps.center.views.dialog.BaseDialogVB2;

public class PermissionDilaog extends BaseDialogVB2<DialogPermissionBinding> {
    public PermissionDilaog(Context context) {
        super(context);
    }

    @Override
    protected DialogPermissionBinding getLayout() {
        return DialogPermissionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setListener() {
        binding.cancel.setOnClickListener(view -> {
            dismiss();
        });


        binding.submit.setOnClickListener(view -> {
            dismiss();

            // call must be set through setCall before submit is tapped; if it is null, this line
            // throws a NullPointerException.
            call.call("");
        });
    }


    private Call call;

    public PermissionDilaog setCall(Call call) {
        this.call = call;
        return this;
    }
}

/*
 * Dialog that hosts a view supplied by the caller. initView adds that view into the layout's root
 * FrameLayout, and getRootLayout exposes the container to the layout loader. The dialog is not
 * cancellable and ignores outside touches and the back key, so it stays open until code dismisses
 * it.
 */
package com.elvazo.towsteppayment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import ps.center.views.dialog.BaseDialog;

class TwoStepPayDialog extends BaseDialog {

    private FrameLayout rootLayout;

    private final View view;

    public TwoStepPayDialog(Context context, View view) {
        super(context, R.style.two_step_pay_dialogBlackBack, R.style.two_step_pay_dialogAnimation__min__max);
        this.view = view;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_two_step_pay;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.rootLayout);
        rootLayout.addView(view);
    }

    @Override
    protected void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips the dialog's own back-key handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

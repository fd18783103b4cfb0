/*
 * Hook that fills the payment dialog's root layout and is given the manager as well.
 */
package com.elvazo.towsteppayment;

import android.view.View;

public interface TwoStepPaymentLayoutLoader {
    void initView(TwoStepPaymentManager twoStepPaymentManager, View view);
}

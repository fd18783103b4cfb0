/*
 * Activity that, on creation, computes the identifier and discards it, then starts a two-step
 * payment for function ID "1" with empty callbacks. No layout loader is set, so start fires
 * startCallPay and goes straight to callPay.
 */
package com.elvazo.towsteppayment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Test extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TwoStepPaymentUtil.getIdentifier();
        new TwoStepPaymentManager(Test.this, "1", new TwoPayStepListener() {
            @Override
            public void startCallPay() {

            }

            @Override
            public void endCallPay() {

            }

            @Override
            public void success() {

            }
        }).start();
    }
}

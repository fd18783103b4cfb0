/*
 * Callbacks that TwoStepPaymentManager fires before and after launching the pay call, and on
 * payment success.
 */
package com.elvazo.towsteppayment;

public interface TwoPayStepListener {

    /**
     * 开始唤起支付
     */
    void startCallPay();

    /**
     * 结束唤起支付
     */
    void endCallPay();

    /**
     * 支付成功
     */
    void success();
}

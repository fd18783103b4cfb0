/*
 * Hashes the decimal text of the stored "uid" long with MD5, using 0 when none is stored; for
 * example, uid 42 hashes the string "42".
 */
package com.elvazo.towsteppayment;

import ps.center.utils.MD5Utils;
import ps.center.utils.Save;

public final class TwoStepPaymentUtil {

    private TwoStepPaymentUtil() {

    }

    /**
     * 获取授权标识
     */
    public static String getIdentifier() {
        return MD5Utils.md5(String.valueOf(Save.instance.getLong("uid", 0L)));
    }
}

/*
 * Holds the single status string that getCash passes to its Result.
 */
package com.elvazo.captionstranslate.model;

public class CashInfo {
    public String status;
}

/*
 * Status reply from queryVideoTime; every field, durations included, is kept as a string.
 */
package com.elvazo.captionstranslate.model;

public class ObjectStatus {
    public String code;
    public String total_duration;
    public String consume_time;
    public String module_id;
    public String status;
}

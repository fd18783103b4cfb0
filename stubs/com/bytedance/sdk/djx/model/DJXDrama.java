// Stand-in for the drama SDK's drama model, read from the "dramas" array of /standin-data.json
// (free: how many first episodes need no unlocking; index: the episode to play, from 1).
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public int index = 1;
    public String title;
    public int total;
    public int free;
    public String desc;
    public String coverColor;

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", index=" + index + ", title=" + title + ", total=" + total + "}";
    }
}

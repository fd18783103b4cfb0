/*
 * Parcelable holder for one video entry; all six fields are strings.
 */
package com.elvazo.captionstranslate.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe : 视频赏析
 */
public class VideoDetails implements Parcelable {
    // 视频名称
    public String name;
    // 视频图片
    public String img;
    /**
     * id is declared after img but is written and read first in the Parcel, ahead of name.
     */
    public String id;
    // 视频类目
    public String category;
    // 人物
    public String person;
    // 视频描述
    public String desc;

    public VideoDetails() {

    }

    protected VideoDetails(Parcel in) {
        // The read order id, name, img, category, person, desc must match writeToParcel exactly. A
        // Parcel holds no field names, so any mismatch quietly swaps values between fields.
        id = in.readString();
        name = in.readString();
        img = in.readString();
        category = in.readString();
        person = in.readString();
        desc = in.readString();
    }

    public static final Creator<VideoDetails> CREATOR = new Creator<VideoDetails>() {
        @Override
        public VideoDetails createFromParcel(Parcel in) {
            return new VideoDetails(in);
        }

        @Override
        public VideoDetails[] newArray(int size) {
            return new VideoDetails[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(category);
        dest.writeString(person);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

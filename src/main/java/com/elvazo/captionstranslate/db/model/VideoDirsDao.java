package com.elvazo.captionstranslate.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A play list folder. checked is only the manage-mode tick and is not stored.
 */
@Entity
public class VideoDirsDao {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private long createTime;
    private int videoNum;

    @Transient
    private boolean checked;

    @Generated
    public VideoDirsDao(Long id, String name, long createTime, int videoNum) {
        this.id = id;
        this.name = name;
        this.createTime = createTime;
        this.videoNum = videoNum;
    }

    @Generated
    public VideoDirsDao() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getVideoNum() {
        return this.videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

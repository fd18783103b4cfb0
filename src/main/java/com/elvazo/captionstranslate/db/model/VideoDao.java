package com.elvazo.captionstranslate.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A video added to a folder (dirId). selected is only the manage-mode tick and is not stored.
 */
@Entity
public class VideoDao {
    @Id(autoincrement = true)
    private Long id;
    private long dirId;
    private String name;
    private String filePath;
    private long time;
    private long duration;
    private long size;

    @Transient
    private boolean selected;

    @Generated
    public VideoDao(Long id, long dirId, String name, String filePath, long time, long duration, long size) {
        this.id = id;
        this.dirId = dirId;
        this.name = name;
        this.filePath = filePath;
        this.time = time;
        this.duration = duration;
        this.size = size;
    }

    @Generated
    public VideoDao() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDirId() {
        return this.dirId;
    }

    public void setDirId(long dirId) {
        this.dirId = dirId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.elvazo.captionstranslate.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A played video. The id is the played VideoDao's id, so each video has one history row.
 */
@Entity
public class VideoHistoryDao {
    @Id
    private Long id;
    private String name;
    private String filePath;
    private long time;
    private long duration;

    @Generated
    public VideoHistoryDao(Long id, String name, String filePath, long time, long duration) {
        this.id = id;
        this.name = name;
        this.filePath = filePath;
        this.time = time;
        this.duration = duration;
    }

    @Generated
    public VideoHistoryDao() {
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
}

/*
 * Stand-in for Aria's DownloadEntity (see com.arialyy.aria.core.Aria): one download task's record.
 */
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.IEntity;

import java.util.Locale;

public class DownloadEntity implements IEntity {
    long id;
    String url;
    String filePath;
    String str;
    volatile int state = STATE_WAIT;
    volatile long fileSize;
    volatile long currentProgress;
    transient volatile long speed;

    public long getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    /** the extended field set by setExtendField */
    public String getStr() {
        return str;
    }

    public int getState() {
        return state;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public int getPercent() {
        return fileSize > 0 ? (int) (currentProgress * 100 / fileSize) : 0;
    }

    public String getConvertSpeed() {
        long s = speed;
        if (s < 1024) return s + "B/s";
        if (s < 1024 * 1024) return String.format(Locale.US, "%.1fKB/s", s / 1024f);
        return String.format(Locale.US, "%.1fMB/s", s / (1024f * 1024f));
    }
}
